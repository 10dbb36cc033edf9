/*
 * Holds a task's id, texts, feature image and two counters, which together show progress as
 * taskProgress of taskComplete.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A task of the shown milestone, with the member's progress towards its completion amount.
 */
public class MissionDetailMilestoneTaskData {
    private int taskId;
    private String taskTitle;
    private String taskDescription;
    /**
     * May stay null, but the getter never hands out null.
     */
    private FeatureImage taskFeatureImage;
    /**
     * How far the member has got. For example, 2 here with taskComplete at 5 reads as 2 of 5.
     */
    private int taskProgress;
    /**
     * The amount needed to complete the task, which taskProgress is measured against.
     */
    private int taskComplete;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public FeatureImage getTaskFeatureImage() {
        // When no image is set, each call returns a new empty FeatureImage, so edits made to that
        // object are not kept.
        return taskFeatureImage == null ? new FeatureImage() : taskFeatureImage;
    }

    public void setTaskFeatureImage(FeatureImage taskFeatureImage) {
        this.taskFeatureImage = taskFeatureImage;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public int getTaskComplete() {
        return taskComplete;
    }

    public void setTaskComplete(int taskComplete) {
        this.taskComplete = taskComplete;
    }
}
