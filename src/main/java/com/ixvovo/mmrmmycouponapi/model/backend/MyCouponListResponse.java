package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the member's coupons; "next": the offset of the following page, or null
 * after the last one.
 */
public class MyCouponListResponse extends BaseResponse<List<MyCouponListBean>> {
    private Integer next;

    @Override
    public List<MyCouponListBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public Integer getNext() {
        return next == null ? 0 : next;
    }
}
