package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the amounts of the point that expire, by date.
 */
public class PointDueToExpireResponse extends BaseResponse<List<PointDueToExpireBean>> {

    @Override
    public List<PointDueToExpireBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
