package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

/**
 * A row of the milestone reward screen. View type 1 is the reward's requirement, 2 the member's
 * progress towards it, 3 one coupon (ticket type 1) or point (ticket type 2) the reward gives.
 */
public class MilestoneRewardListData {
    private final int viewType;
    private int ticketType;
    private int id;
    private CharSequence title;
    private String description;
    private String usageDuration;
    private String imageUrl;
    private int brandId;
    private String brandName;
    private String brandImageUrl;
    private String redeemStatus;
    private boolean hasLimit;
    private boolean rewardStock;
    private boolean complete;

    public MilestoneRewardListData(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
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

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsageDuration() {
        return usageDuration;
    }

    public void setUsageDuration(String usageDuration) {
        this.usageDuration = usageDuration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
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
