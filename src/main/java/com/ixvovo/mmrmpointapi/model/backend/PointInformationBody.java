package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Set;

/**
 * Asks for the points with the given ids, with or without their full information.
 */
public class PointInformationBody extends BaseParameterBody<PointInformationBody.Params> {

    public PointInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private Set<Integer> point_id;
        private boolean full_info;

        public void setPoint_id(Set<Integer> point_id) {
            this.point_id = point_id;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
