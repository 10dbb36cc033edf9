package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One milestone in the mission's overview. Status is "finished" when all its tasks are done,
 * "in_progress" for the first milestone and for one whose previous milestone is finished, and
 * stays "locked" otherwise; a locked milestone names the previous one it waits for.
 */
public class MissionDetailMilestoneOverviewData extends MissionMilestoneData {
    private String previousTitle;
    private String status = "locked";
    private List<MyMissionTaskProgressBean> milestoneTaskProgress = new ArrayList<>();

    public String getPreviousTitle() {
        return previousTitle;
    }

    public void setPreviousTitle(String previousTitle) {
        this.previousTitle = previousTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MyMissionTaskProgressBean> getMilestoneTaskProgress() {
        return milestoneTaskProgress;
    }

    public void setMilestoneTaskProgress(List<MyMissionTaskProgressBean> milestoneTaskProgress) {
        this.milestoneTaskProgress = milestoneTaskProgress;
    }
}
