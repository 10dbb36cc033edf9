/*
 * Wraps one milestone id as the parameter of the milestone request.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one milestone.
 */
public class MilestoneInformationBody extends BaseParameterBody<MilestoneInformationBody.Params> {

    public MilestoneInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int milestone_id;

        /**
         * The id is stored as given; no range check is made here.
         */
        public Params(int milestoneId) {
            milestone_id = milestoneId;
        }
    }
}
