package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": every mission category with the ids of its missions.
 */
public class MissionCategoryResponse extends BaseResponse<List<MissionCategoryBean>> {

    @Override
    public List<MissionCategoryBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
