package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the point activities with the given ids, with or without their full information.
 */
public class PointActivityInformationBody extends BaseParameterBody<PointActivityInformationBody.Params> {

    public PointActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> point_activity_ids;
        private boolean full_info;

        public void setPoint_activity_ids(List<Integer> point_activity_ids) {
            this.point_activity_ids = point_activity_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
