/*
 * Builds the redeem request for one reward, which is also the base of the reward detail request,
 * with the member token read when the body is built.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Names one of the member's rewards; sent with the logged-in member's access token.
 */
public class RewardRedeemBody extends BaseParameterBody<RewardRedeemBody.Params> {

    public RewardRedeemBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int my_reward_id;

        public void setMy_reward_id(int my_reward_id) {
            // Left unset, the id stays 0.
            this.my_reward_id = my_reward_id;
        }
    }
}
