package com.ixvovo.mmrmnetwork.model.member;

/**
 * Progress towards one requirement of a level ("amount", "frequency" or "single"): the amount
 * reached, the requirement and their ratio.
 */
public class LevelSummaryProgressBean {
    private String type;
    private String amount;
    private String requirement;
    private float progress;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getRequirement() {
        return requirement == null ? "" : requirement;
    }

    public float getProgress() {
        return progress;
    }
}
