/*
 * Holds one milestone reward as read from the backend: an id, the completion count needed, reward
 * details and two flags. Getters turn a null count or null reward info into empty values, so
 * callers never get null from them. getCompleteCountNumeric converts the count through
 * AmountHelper so it can be used in arithmetic.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;

public class MilestoneRewardBean {
    private int milestone_reward_id;

    /**
     * Kept as text; read it as a number through getCompleteCountNumeric rather than parsing it
     * again.
     */
    private String complete_count;

    private MissionRewardInfoBean reward_info;

    private boolean reward_stock;

    private boolean has_reward_limit;

    public int getCompleteCountNumeric() {
        return AmountHelper.toInt(getComplete_count());
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public int getMilestone_reward_id() {
        return milestone_reward_id;
    }

    public MissionRewardInfoBean getReward_info() {
        // When the reward is missing, each call returns a new MissionRewardInfoBean that is not
        // stored, so edits to it are not kept.
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }

    public boolean isReward_stock() {
        return reward_stock;
    }

    public boolean isHas_reward_limit() {
        return has_reward_limit;
    }


    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setHas_reward_limit(boolean has_reward_limit) {
        this.has_reward_limit = has_reward_limit;
    }

    public void setMilestone_reward_id(int milestone_reward_id) {
        this.milestone_reward_id = milestone_reward_id;
    }

    public void setReward_info(MissionRewardInfoBean reward_info) {
        this.reward_info = reward_info;
    }

    public void setReward_stock(boolean reward_stock) {
        this.reward_stock = reward_stock;
    }

}
