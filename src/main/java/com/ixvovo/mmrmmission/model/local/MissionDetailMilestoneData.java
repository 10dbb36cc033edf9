package com.ixvovo.mmrmmission.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestone the mission detail shows: the member's current one, or the first when nobody is
 * logged in. Progress counts the tasks completed of the milestone's task amount.
 */
public class MissionDetailMilestoneData extends MissionMilestoneData {
    private String milestoneDescription;
    private List<MissionDetailMilestoneTaskData> milestoneTasks = new ArrayList<>();

    public String getMilestoneDescription() {
        return milestoneDescription;
    }

    public void setMilestoneDescription(String milestoneDescription) {
        this.milestoneDescription = milestoneDescription;
    }

    public List<MissionDetailMilestoneTaskData> getMilestoneTasks() {
        return milestoneTasks;
    }

    public void setMilestoneTasks(List<MissionDetailMilestoneTaskData> milestoneTasks) {
        this.milestoneTasks = milestoneTasks;
    }
}
