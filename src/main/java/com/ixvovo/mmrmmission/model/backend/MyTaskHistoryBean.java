package com.ixvovo.mmrmmission.model.backend;

/**
 * One entry of the member's task history: when the task progressed.
 */
public class MyTaskHistoryBean {
    private String datetime;

    /**
     * The time of the entry.
     */
    public String getComplete_datetime() {
        return datetime == null ? "" : datetime;
    }
}
