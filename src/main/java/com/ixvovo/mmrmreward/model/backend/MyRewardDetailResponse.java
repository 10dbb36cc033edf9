package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": one of the member's rewards.
 */
public class MyRewardDetailResponse extends BaseResponse<MyRewardDetailBean> {
}
