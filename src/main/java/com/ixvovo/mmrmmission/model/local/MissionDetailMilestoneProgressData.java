package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

import config.AppConfigManager;

/**
 * A reward of the shown milestone: the task count it needs, whether the member has reached it,
 * and whether it was redeemed or can still be given (a reward with a limit needs stock).
 */
public class MissionDetailMilestoneProgressData {
    private int milestoneRewardId;
    private String completeCount;
    private boolean complete;
    private boolean rewardStock;
    private boolean hasRewardLimit;
    private String redeemStatus;

    public int getMilestoneRewardId() {
        return milestoneRewardId;
    }

    public void setMilestoneRewardId(int milestoneRewardId) {
        this.milestoneRewardId = milestoneRewardId;
    }

    public String getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setRewardStock(boolean rewardStock) {
        this.rewardStock = rewardStock;
    }

    public void setHasRewardLimit(boolean hasRewardLimit) {
        this.hasRewardLimit = hasRewardLimit;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    /**
     * The reward's state as an image: redeemed; reached and available; reached but out of stock;
     * or not reached yet.
     */
    public int getMilestoneRewardStatusImage() {
        if (TextUtils.equals(redeemStatus, "redeemed")) {
            return AppConfigManager.getInstance().getImageId("img_mission_reward_redeemed_n");
        }
        if (complete) {
            return AppConfigManager.getInstance().getImageId(!hasRewardLimit || rewardStock
                    ? "img_mission_reward_available_n" : "img_mission_reward_soldout_n");
        }
        return AppConfigManager.getInstance().getImageId("img_mission_reward_locked_n");
    }
}
