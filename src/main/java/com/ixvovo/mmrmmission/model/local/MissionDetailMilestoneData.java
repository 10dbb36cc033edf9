package com.ixvovo.mmrmmission.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestone the mission detail shows: the member's current one, or the first when nobody is
 * logged in. Progress counts the tasks completed of the milestone's task amount.
 */
public class MissionDetailMilestoneData {
    private int milestoneId;
    private String milestoneTitle;
    private String milestoneDescription;
    private int milestoneTaskProgressCount;
    private int milestoneTaskCompleteAmount;
    private List<MissionDetailMilestoneTaskData> milestoneTasks = new ArrayList<>();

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

    public String getMilestoneDescription() {
        return milestoneDescription;
    }

    public void setMilestoneDescription(String milestoneDescription) {
        this.milestoneDescription = milestoneDescription;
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

    public List<MissionDetailMilestoneTaskData> getMilestoneTasks() {
        return milestoneTasks;
    }

    public void setMilestoneTasks(List<MissionDetailMilestoneTaskData> milestoneTasks) {
        this.milestoneTasks = milestoneTasks;
    }
}
