package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

/**
 * A row of the milestone reward screen. View type 1 is the reward's requirement, 2 the member's
 * progress towards it, 3 one coupon (ticket type 1) or point (ticket type 2) the reward gives.
 */
public class MilestoneRewardListData extends TaskRewardListData {
    private int ticketType;
    private int id;
    private int brandId;
    private String redeemStatus;
    private boolean hasLimit;
    private boolean rewardStock;
    private boolean complete;

    public MilestoneRewardListData(int viewType) {
        super(viewType);
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public void setRewardStock(boolean rewardStock) {
        this.rewardStock = rewardStock;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * The row's state: "redeemed"; "obtainable" once the milestone count is reached while the
     * reward has no limit or still has stock; "sold_out" when reached but out of stock; else
     * "incomplete".
     */
    public String getRewardState() {
        if (TextUtils.equals(redeemStatus, "redeemed")) {
            return "redeemed";
        }
        if (!complete) {
            return "incomplete";
        }
        return !hasLimit || rewardStock ? "obtainable" : "sold_out";
    }
}
