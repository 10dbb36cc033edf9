package com.ixvovo.mmrmmission.model.local;

/**
 * A row of the task reward screen. View type 1 is a task type's title, 2 a task's description,
 * 3 one coupon or point the task gives, 4 the divider between task types. A milestone reward
 * row extends it.
 */
public class TaskRewardListData {
    private final int viewType;
    private CharSequence title;
    private String description;
    private String usageDuration;
    private String imageUrl;
    private String brandName;
    private String brandImageUrl;

    public TaskRewardListData(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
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
}
