/*
 * Typed response of the member's mission progress request, whose getData never returns null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the member's progress in each requested mission.
 */
public class MyMissionInformationResponse extends BaseResponse<List<MyMissionInformationBean>> {

    @Override
    public List<MyMissionInformationBean> getData() {
        // Missing results become a new empty list, so callers can iterate without a null check.
        return results == null ? new ArrayList<>() : results;
    }
}
