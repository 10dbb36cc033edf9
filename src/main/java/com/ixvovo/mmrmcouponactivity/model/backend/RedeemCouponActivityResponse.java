/*
 * Wraps the redeem result so that getData never returns null.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": what the redeem gave the member.
 */
public class RedeemCouponActivityResponse extends BaseResponse<RedeemCouponActivityBean> {

    @Override
    public RedeemCouponActivityBean getData() {
        // A missing results field gives a new, empty bean whose list getters all return empty
        // lists.
        return results == null ? new RedeemCouponActivityBean() : results;
    }
}
