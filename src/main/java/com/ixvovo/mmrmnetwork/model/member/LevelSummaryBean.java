package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's current level and the next and renew levels.
 */
public class LevelSummaryBean {
    private CurrentLevelSummaryBean current_level;
    private NewLevelSummaryBean next_level;
    private NewLevelSummaryBean renew_level;

    public CurrentLevelSummaryBean getCurrent_level() {
        return current_level;
    }

    public NewLevelSummaryBean getNext_level() {
        return next_level;
    }

    public NewLevelSummaryBean getRenew_level() {
        return renew_level;
    }
}
