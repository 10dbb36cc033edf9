/*
 * Holds one task's progress for the member: a task id and four counters kept as text. Null
 * counters read as empty strings. The Numeric getters pass those strings through
 * AmountHelper.toInt so other beans can compare and sum them; max_progress_amount has no numeric
 * getter.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

public class MyMissionTaskProgressBean {
    private int task_id;

    private String progress_amount;

    private String max_progress_amount;

    /**
     * Together with max_complete_amount, this value decides completion elsewhere.
     * MyMissionInformationBean treats an entry as done when the count divided by the max is at
     * least 1, and MyMissionTaskBean caps the count at the max.
     */
    private String complete_count;

    private String max_complete_amount;

    public int getCompleteCountNumeric() {
        return AmountHelper.toInt(getComplete_count());
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public int getMaxCompleteAmountNumeric() {
        return AmountHelper.toInt(getMax_complete_amount());
    }

    public String getMax_complete_amount() {
        return max_complete_amount == null ? "" : max_complete_amount;
    }

    public String getMax_progress_amount() {
        return max_progress_amount == null ? "" : max_progress_amount;
    }

    public int getProgressAmountNumeric() {
        return AmountHelper.toInt(getProgress_amount());
    }

    public String getProgress_amount() {
        return progress_amount == null ? "" : progress_amount;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setMax_complete_amount(String max_complete_amount) {
        this.max_complete_amount = max_complete_amount;
    }

    public void setMax_progress_amount(String max_progress_amount) {
        this.max_progress_amount = max_progress_amount;
    }

    public void setProgress_amount(String progress_amount) {
        this.progress_amount = progress_amount;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

}
