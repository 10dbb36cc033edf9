package strings;

import config.AppConfigManager;

/**
 * Texts of the milestone progress screen: its title, the milestone's state and the locked tag.
 */
public class StringResources {

    private static volatile StringResources sInstance;

    public static StringResources getInstance() {
        if (sInstance == null) {
            synchronized (StringResources.class) {
                if (sInstance == null) {
                    sInstance = new StringResources();
                }
            }
        }
        return sInstance;
    }

    private StringResources() {
    }

    public Integer getMilestoneProgressTitle() {
        return AppConfigManager.getInstance().getStringId("milestoneprogressdetail_title");
    }

    /** Takes the title of the previous milestone, which a locked one waits for. */
    public Integer getLockedStatusFormat() {
        return AppConfigManager.getInstance().getStringId("milestoneprogressdetail_locked");
    }

    /** Takes the progress text made with getProgressCountFormat. */
    public Integer getInProgressStatusFormat() {
        return AppConfigManager.getInstance().getStringId("milestoneprogressdetail_inprogress");
    }

    /** Takes the progress text made with getProgressCountFormat. */
    public Integer getFinishedStatusFormat() {
        return AppConfigManager.getInstance().getStringId("milestoneprogressdetail_finished");
    }

    /** Takes the count of done tasks and the count needed. */
    public Integer getProgressCountFormat() {
        return AppConfigManager.getInstance().getStringId("g_mission_progressformat");
    }

    public Integer getLockedLabel() {
        return AppConfigManager.getInstance().getStringId("milestoneprogressdetail_lockedtag");
    }
}
