/*
 * Reads the external point information reply, giving callers an empty list instead of null.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested external points.
 */
public class ExternalPointInformationResponse extends BaseResponse<List<PointInformationResponseBean>> {

    @Override
    public List<PointInformationResponseBean> getData() {
        // When results is null, a new empty list is made on each call.
        return results == null ? new ArrayList<>() : results;
    }
}
