package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One milestone of a mission: its tasks (by id) and the rewards its completions give.
 */
public class MilestoneInformationBean {
    private int milestone_id;
    private String title;
    private String description;
    private List<Integer> task_ids;
    private List<MilestoneRewardBean> milestone_rewards;

    public int getMilestone_id() {
        return milestone_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    /**
     * The ids of the milestone's tasks.
     */
    public List<Integer> getTasks() {
        return task_ids == null ? new ArrayList<>() : task_ids;
    }

    public List<MilestoneRewardBean> getMilestone_rewards() {
        return milestone_rewards == null ? new ArrayList<>() : milestone_rewards;
    }
}
