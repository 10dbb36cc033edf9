/*
 * Holds plain values, a milestone object and several lists that are filled through setters and
 * read back through getters. Only the count of reached rewards is worked out from other data
 * rather than stored. The task amounts and counts cover the whole mission, while the milestone
 * object and the reward list describe the single milestone on show.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The mission detail screen's data, handed to its tab fragments as JSON: the mission, the member's
 * task progress over the whole mission, the shown milestone with its tasks and rewards, and the
 * overview of all milestones.
 */
public class MissionDetailData {
    private int missionId;
    private String missionTitle;
    private String missionContent;
    private String startDatetime;
    private String endDatetime;
    private String missionStatus;
    /**
     * The lists and the milestone object start out non-null, so a freshly built instance can be
     * read without null checks until a setter replaces them.
     */
    private List<KeyValueBean> meta = new ArrayList<>();
    private List<FeatureImage> missionProgressImages = new ArrayList<>();
    /**
     * The mission's total task amount, which missionTaskCompleteCount is measured against.
     */
    private int missionTaskAmount;
    /**
     * The tasks the member has completed across the whole mission, not just the shown milestone.
     */
    private int missionTaskCompleteCount;
    /**
     * The milestone on show, with its own task progress and tasks, kept apart from the overview
     * list of every milestone.
     */
    private MissionDetailMilestoneData milestoneData = new MissionDetailMilestoneData();
    private int milestoneRewardCompleteAmount;
    /**
     * One entry for each reward of the shown milestone, and the only source of
     * getMilestoneRewardProgressCount.
     */
    private List<MissionDetailMilestoneProgressData> rewardProgressDataList = new ArrayList<>();
    /**
     * One row for each milestone of the mission, each with its own status and task progress.
     */
    private List<MissionDetailMilestoneOverviewData> milestoneOverviewData = new ArrayList<>();

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public String getMissionContent() {
        return missionContent;
    }

    public void setMissionContent(String missionContent) {
        this.missionContent = missionContent;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public String getMissionStatus() {
        return missionStatus;
    }

    public void setMissionStatus(String missionStatus) {
        this.missionStatus = missionStatus;
    }

    public List<KeyValueBean> getMeta() {
        return meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public List<FeatureImage> getMissionProgressImages() {
        return missionProgressImages;
    }

    public void setMissionProgressImages(List<FeatureImage> missionProgressImages) {
        this.missionProgressImages = missionProgressImages;
    }

    public int getMissionTaskAmount() {
        return missionTaskAmount;
    }

    public void setMissionTaskAmount(int missionTaskAmount) {
        this.missionTaskAmount = missionTaskAmount;
    }

    public int getMissionTaskCompleteCount() {
        return missionTaskCompleteCount;
    }

    public void setMissionTaskCompleteCount(int missionTaskCompleteCount) {
        this.missionTaskCompleteCount = missionTaskCompleteCount;
    }

    public MissionDetailMilestoneData getMilestoneData() {
        return milestoneData;
    }

    public void setMilestoneData(MissionDetailMilestoneData milestoneData) {
        this.milestoneData = milestoneData;
    }

    /** The number of the milestone's rewards. */
    public int getMilestoneRewardCompleteAmount() {
        return milestoneRewardCompleteAmount;
    }

    public void setMilestoneRewardCompleteAmount(int milestoneRewardCompleteAmount) {
        this.milestoneRewardCompleteAmount = milestoneRewardCompleteAmount;
    }

    /** The number of the milestone's rewards the member has reached. */
    public int getMilestoneRewardProgressCount() {
        // Recounted on every call, so it always follows the list's current contents. For example,
        // rewards whose isComplete values are true, false and true give 2. An empty list gives 0.
        int count = 0;
        for (MissionDetailMilestoneProgressData reward : rewardProgressDataList) {
            if (reward.isComplete()) {
                count++;
            }
        }
        return count;
    }

    public List<MissionDetailMilestoneProgressData> getRewardProgressDataList() {
        return rewardProgressDataList;
    }

    public void setRewardProgressDataList(List<MissionDetailMilestoneProgressData> rewardProgressDataList) {
        // Because the reached count is derived from this list, replacing it changes
        // getMilestoneRewardProgressCount right away.
        this.rewardProgressDataList = rewardProgressDataList;
    }

    public List<MissionDetailMilestoneOverviewData> getMilestoneOverviewData() {
        return milestoneOverviewData;
    }

    public void setMilestoneOverviewData(List<MissionDetailMilestoneOverviewData> milestoneOverviewData) {
        this.milestoneOverviewData = milestoneOverviewData;
    }
}
