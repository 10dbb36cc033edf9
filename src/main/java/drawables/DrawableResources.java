package drawables;

import config.AppConfigManager;

/**
 * Images of the milestone progress screen: the status image of a locked or unlocked milestone and
 * the mask over a locked milestone's tasks.
 */
public class DrawableResources {

    private static volatile DrawableResources sInstance;

    public static DrawableResources getInstance() {
        if (sInstance == null) {
            synchronized (DrawableResources.class) {
                if (sInstance == null) {
                    sInstance = new DrawableResources();
                }
            }
        }
        return sInstance;
    }

    private DrawableResources() {
    }

    public int getLockedStatusImage() {
        return AppConfigManager.getInstance().getDrawableRes("icon_milestone_locked");
    }

    public int getUnlockedStatusImage() {
        return AppConfigManager.getInstance().getDrawableRes("icon_milestone_unlocked");
    }

    public int getLockedMaskImage() {
        return AppConfigManager.getInstance().getDrawableRes("icon_milestone_mask_locked");
    }
}
