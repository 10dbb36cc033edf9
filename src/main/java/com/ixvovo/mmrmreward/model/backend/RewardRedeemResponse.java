package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the coupons and points the redeemed reward gave.
 */
public class RewardRedeemResponse extends BaseResponse<RewardRedeemResultBean> {
}
