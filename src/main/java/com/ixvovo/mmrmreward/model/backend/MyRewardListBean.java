package com.ixvovo.mmrmreward.model.backend;

/**
 * A list entry of the member's rewards: the same object my_reward_detail returns.
 */
public class MyRewardListBean extends MyRewardDetailBean {
}
