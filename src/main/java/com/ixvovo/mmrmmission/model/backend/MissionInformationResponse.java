/*
 * Typed response of the mission-information request, whose getData never returns null.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested missions.
 */
public class MissionInformationResponse extends BaseResponse<List<MissionInformationBean>> {

    @Override
    public List<MissionInformationBean> getData() {
        // Missing results become a new empty list, so callers can iterate without a null check.
        return results == null ? new ArrayList<>() : results;
    }
}
