package strings;

import config.AppConfigManager;

/**
 * Texts of the milestone overview: its title and each milestone's state.
 */
public class MilestoneStrings {

    private static volatile MilestoneStrings sInstance;

    public static MilestoneStrings getInstance() {
        if (sInstance == null) {
            synchronized (MilestoneStrings.class) {
                if (sInstance == null) {
                    sInstance = new MilestoneStrings();
                }
            }
        }
        return sInstance;
    }

    private MilestoneStrings() {
    }

    public int getTitle() {
        return AppConfigManager.getInstance().getStringId("milestoneoverview_title");
    }

    public int getFinishedText() {
        return AppConfigManager.getInstance().getStringId("milestoneoverview_finished");
    }

    public int getInProgressText() {
        return AppConfigManager.getInstance().getStringId("milestoneoverview_inprogress");
    }

    /** Takes the title of the previous milestone, which a locked one waits for. */
    public int getLockedFormat() {
        return AppConfigManager.getInstance().getStringId("milestoneoverview_locked");
    }
}
