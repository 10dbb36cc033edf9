package com.ixvovo.mmrmreward.model.backend;

/**
 * Names one of the member's rewards; sent with the logged-in member's access token.
 * Its parameters are RewardRedeemBody's.
 */
public class MyRewardDetailBody extends RewardRedeemBody {

    public MyRewardDetailBody(Params params) {
        super(params);
    }
}
