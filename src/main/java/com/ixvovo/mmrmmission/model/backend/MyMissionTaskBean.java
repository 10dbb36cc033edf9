/*
 * Holds one milestone's task: an amount and a complete count as text, plus a list of per-task
 * progress entries. Its two sums over those entries feed the mission-level totals in
 * MyMissionInformationBean.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMissionTaskBean {
    private String amount;

    private String complete_count;

    private List<MyMissionTaskProgressBean> progress;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getAmountNumeric() {
        return AmountHelper.toInt(getAmount());
    }

    public int getCompleteCountNumeric() {
        return AmountHelper.toInt(getComplete_count());
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public List<MyMissionTaskProgressBean> getProgress() {
        // A null list yields a new empty list that is not stored, so both sums below are 0.
        return progress == null ? new ArrayList<>() : progress;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setProgress(List<MyMissionTaskProgressBean> progress) {
        this.progress = progress;
    }

    public int getTaskCompleteAmount() {
        int total = 0;
        for (MyMissionTaskProgressBean progress : getProgress()) {
            total += progress.getMaxCompleteAmountNumeric();
        }
        return total;
    }

    /**
     * Each entry contributes at most its max, so extra completions are not counted. Max 3 with
     * complete 5 adds 3; max 3 with complete 1 adds 1.
     */
    public int getTaskCompleteProgress() {
        int complete = 0;
        for (MyMissionTaskProgressBean progress : getProgress()) {
            complete += Math.min(progress.getMaxCompleteAmountNumeric(), progress.getCompleteCountNumeric());
        }
        return complete;
    }
}
