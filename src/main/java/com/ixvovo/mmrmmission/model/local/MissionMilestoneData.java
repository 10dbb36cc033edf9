package com.ixvovo.mmrmmission.model.local;

/**
 * A milestone of a mission with the member's progress: the tasks completed of the milestone's task
 * amount. The mission detail's milestone and the milestone overview's rows extend it.
 */
public class MissionMilestoneData {
    private int milestoneId;
    private String milestoneTitle;
    private int milestoneTaskProgressCount;
    private int milestoneTaskCompleteAmount;

    public int getMilestoneId() {
        return milestoneId;
    }

    public void setMilestoneId(int milestoneId) {
        this.milestoneId = milestoneId;
    }

    public String getMilestoneTitle() {
        return milestoneTitle;
    }

    public void setMilestoneTitle(String milestoneTitle) {
        this.milestoneTitle = milestoneTitle;
    }

    public int getMilestoneTaskProgressCount() {
        return milestoneTaskProgressCount;
    }

    public void setMilestoneTaskProgressCount(int milestoneTaskProgressCount) {
        this.milestoneTaskProgressCount = milestoneTaskProgressCount;
    }

    public int getMilestoneTaskCompleteAmount() {
        return milestoneTaskCompleteAmount;
    }

    public void setMilestoneTaskCompleteAmount(int milestoneTaskCompleteAmount) {
        this.milestoneTaskCompleteAmount = milestoneTaskCompleteAmount;
    }
}
