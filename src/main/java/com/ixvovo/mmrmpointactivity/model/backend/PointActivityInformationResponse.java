/*
 * Reads the activity information reply and never returns a null list.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested point activities.
 */
public class PointActivityInformationResponse extends BaseResponse<List<PointActivityInformationBean>> {

    @Override
    public List<PointActivityInformationBean> getData() {
        // A null results gives a new empty list on each call, so items added to it are not kept.
        return results == null ? new ArrayList<>() : results;
    }
}
