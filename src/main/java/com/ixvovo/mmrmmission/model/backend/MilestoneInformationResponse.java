/*
 * Typed response of the milestone request, whose getData never returns null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the requested milestone.
 */
public class MilestoneInformationResponse extends BaseResponse<MilestoneInformationBean> {

    @Override
    public MilestoneInformationBean getData() {
        // A missing milestone becomes an empty bean whose getters give 0, empty text and empty
        // lists.
        return results == null ? new MilestoneInformationBean() : results;
    }
}
