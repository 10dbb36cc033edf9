package com.ixvovo.mmrmnetwork.model.member;

import java.util.List;

/**
 * A level the member can reach (next level) or keep (renew level), with the progress of each
 * requirement.
 */
public class NewLevelSummaryBean {
    private int level_id;
    private List<LevelSummaryProgressBean> progress;

    public int getLevel_id() {
        return level_id;
    }

    public List<LevelSummaryProgressBean> getProgress() {
        return progress;
    }

    /**
     * The requirement closest to being met, i.e. with the highest progress; an empty bean when
     * there is no progress.
     */
    public LevelSummaryProgressBean getTopProgress() {
        LevelSummaryProgressBean top = null;
        if (progress != null) {
            for (LevelSummaryProgressBean item : progress) {
                if (top == null || item.getProgress() > top.getProgress()) {
                    top = item;
                }
            }
        }
        return top == null ? new LevelSummaryProgressBean() : top;
    }
}
