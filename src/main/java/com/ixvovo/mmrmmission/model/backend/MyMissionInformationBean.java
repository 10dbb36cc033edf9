/*
 * Holds a member's progress on one mission as a list of milestones; each milestone carries a task,
 * and each task holds per-task progress entries. The aggregate methods walk from milestones to
 * tasks to progress entries. Two of them count entries and two sum amounts through
 * MyMissionTaskBean, while getCurrentMyMilestone chooses one milestone. A null milestone list
 * reads as empty, so every count and sum is then 0.
 */
package com.ixvovo.mmrmmission.model.backend;

import stream.ListStream;

import java.util.ArrayList;
import java.util.List;

public class MyMissionInformationBean {
    private int mission_id;

    private List<MyMissionMilestoneBean> milestones;

    public List<MyMissionMilestoneBean> getMilestones() {
        return milestones == null ? new ArrayList<>() : milestones;
    }

    public int getMission_id() {
        return mission_id;
    }

    public void setMilestones(List<MyMissionMilestoneBean> milestones) {
        this.milestones = milestones;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }
    /**
     * Counts progress entries across all milestones, whatever their values; milestones with 2 and
     * 3 entries give 5.
     */
    public int getMissionTaskAmount() {
        return (int) ListStream.of(getMilestones()).flatMap(myMissionMilestoneBean -> ListStream.of(myMissionMilestoneBean.getTask().getProgress())).count();
    }

    public int getMissionTaskCount() {
        // A task counts when complete/max in integer division is at least 1. For example, max 3
        // with complete 4 gives 1 and counts; complete 2 gives 0. A max of 0 is skipped first to
        // avoid dividing by zero.
        return (int) ListStream.of(getMilestones()).flatMap(myMissionMilestoneBean -> ListStream.of(myMissionMilestoneBean.getTask().getProgress())).filter(myMissionTaskProgressBean -> {
            if (myMissionTaskProgressBean.getMaxCompleteAmountNumeric() == 0) {
                return false;
            } else {
                return myMissionTaskProgressBean.getCompleteCountNumeric() / myMissionTaskProgressBean.getMaxCompleteAmountNumeric() >= 1;
            }
        }).count();
    }

    public MyMissionMilestoneBean getCurrentMyMilestone() {
        if (!getMilestones().isEmpty()) {
            // First milestone not yet fully completed, otherwise the last one
            return ListStream
                    .of(getMilestones())
                    .filter(myMissionMilestoneBean -> myMissionMilestoneBean.getMilestoneProgressPercentage() < 1.0f)
                    .findFirst()
                    .orElse(getMilestones().get(getMilestones().size() - 1));
        } else {
            // With no milestones, a new empty bean is returned rather than null; it is not added
            // to the list.
            return new MyMissionMilestoneBean();
        }
    }

    /**
     * Adds each task's getTaskCompleteAmount, so the result is the total of every entry's max
     * complete amount.
     */
    public int getMissionTaskProgressAmount() {
        int amount = 0;
        for (MyMissionMilestoneBean milestone : getMilestones()) {
            amount += milestone.getTask().getTaskCompleteAmount();
        }
        return amount;
    }

    /**
     * Adds each task's capped completions. Each entry contributes at most its max, so this total
     * never exceeds getMissionTaskProgressAmount.
     */
    public int getMissionTaskProgressCount() {
        int count = 0;
        for (MyMissionMilestoneBean milestone : getMilestones()) {
            count += milestone.getTask().getTaskCompleteProgress();
        }
        return count;
    }
}
