package missionconfig;

import config.AppConfigManager;

/**
 * Texts of the mission module that the app's config names.
 */
public class MissionModuleConfig {

    private static volatile MissionModuleConfig sInstance;

    public static MissionModuleConfig getInstance() {
        if (sInstance == null) {
            synchronized (MissionModuleConfig.class) {
                if (sInstance == null) {
                    sInstance = new MissionModuleConfig();
                }
            }
        }
        return sInstance;
    }

    private MissionModuleConfig() {
    }

    /** The label of the mission detail's button that opens the milestone overview. */
    public int getOverviewButtonText() {
        return AppConfigManager.getInstance().getStringId("missiondetail_b_milestoneoverview");
    }
}
