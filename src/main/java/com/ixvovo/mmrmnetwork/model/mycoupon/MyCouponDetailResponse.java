package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the detail of one of the member's coupons.
 */
public class MyCouponDetailResponse extends BaseResponse<MyCouponDetailBean> {

    @Override
    public MyCouponDetailBean getData() {
        return results == null ? new MyCouponDetailBean() : results;
    }
}
