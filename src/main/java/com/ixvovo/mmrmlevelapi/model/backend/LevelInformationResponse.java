/*
 * getData never returns null: a missing results list comes back as an empty list.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested member levels.
 */
public class LevelInformationResponse extends BaseResponse<List<LevelInformationBean>> {

    @Override
    public List<LevelInformationBean> getData() {
        // A new empty list on each call, so adding to it does not change the response.
        return results == null ? new ArrayList<>() : results;
    }
}
