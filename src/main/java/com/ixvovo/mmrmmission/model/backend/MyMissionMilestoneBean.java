package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

/**
 * The member's progress in one milestone: how often it was completed and the progress of its
 * tasks.
 */
public class MyMissionMilestoneBean {
    private int milestone_id;
    private String complete_count;
    private MyMissionTaskBean tasks;

    public int getMilestone_id() {
        return milestone_id;
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public int getCompleteCountNumeric() {
        return AmountHelper.toInt(getComplete_count());
    }

    public MyMissionTaskBean getTask() {
        return tasks == null ? new MyMissionTaskBean() : tasks;
    }

    /**
     * Completed task completions over all the completions the tasks allow, 0 to 1; 0 for a
     * milestone without tasks.
     */
    public float getMilestoneProgressPercentage() {
        int amount = getTask().getTaskCompleteAmount();
        return amount == 0 ? 0f : (float) getTask().getTaskCompleteProgress() / amount;
    }
}
