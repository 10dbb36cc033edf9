package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Set;

/**
 * Asks for the external (third-party) points with the given ids, or all of them when no id is set, with or without their full information.
 */
public class ExternalPointInformationBody extends BaseParameterBody<ExternalPointInformationBody.Params> {

    public ExternalPointInformationBody(Params params) {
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
