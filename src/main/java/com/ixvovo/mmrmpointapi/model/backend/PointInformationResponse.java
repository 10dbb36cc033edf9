/*
 * Reads the point information reply; getData never returns null.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested points.
 */
public class PointInformationResponse extends BaseResponse<List<PointInformationResponseBean>> {

    @Override
    public List<PointInformationResponseBean> getData() {
        // A null results gives a fresh empty list on each call, so items added to it are not kept.
        return results == null ? new ArrayList<>() : results;
    }
}
