/*
 * Reads the redeem reply. A missing results gives a fresh empty bean, whose getMeta then returns
 * an empty list.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": what the redeem gave the member.
 */
public class RedeemPointActivityResponse extends BaseResponse<RedeemPointActivityBean> {

    @Override
    public RedeemPointActivityBean getData() {
        return results == null ? new RedeemPointActivityBean() : results;
    }
}
