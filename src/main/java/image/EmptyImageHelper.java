/*
 * Eager singleton that asks AppConfigManager for the empty-mask image resource on every call
 * instead of caching it.
 */
package image;

import config.AppConfigManager;

/**
 * The image shown on empty and error masks.
 */
public class EmptyImageHelper {

    private static final EmptyImageHelper instance = new EmptyImageHelper();

    private EmptyImageHelper() {
    }

    public static EmptyImageHelper getInstance() {
        return instance;
    }

    public int getEmptyImageResId() {
        return AppConfigManager.getInstance().getEmptyImageRes();
    }
}
