/*
 * Maps each popup part to one of two theme color names, header or content, and wraps the color
 * AppConfigManager gives for that name in a fresh ColorDrawable through the colored helper.
 * getLockIcon instead returns a drawable resource id looked up the same way by name. Instances
 * come only from the lazily created singleton.
 */
package theme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import config.AppConfigManager;

/**
 * Backgrounds of the point popups, colored by the current theme. Each call returns a new drawable.
 */
public class ThemeDrawables {

    /**
     * volatile lets the double-checked getInstance hand a fully constructed instance to threads
     * that skip the lock.
     */
    private static volatile ThemeDrawables sInstance;

    public static ThemeDrawables getInstance() {
        if (sInstance == null) {
            synchronized (ThemeDrawables.class) {
                if (sInstance == null) {
                    sInstance = new ThemeDrawables();
                }
            }
        }
        return sInstance;
    }

    private ThemeDrawables() {
    }

    /**
     * Builds a new drawable per call, so no two views share one drawable instance or its bounds.
     */
    private static Drawable colored(String colorName) {
        return new ColorDrawable(AppConfigManager.getInstance().getColor(colorName));
    }

    public Drawable getExpiringHeaderBackground() {
        return colored("common_popup_check_header_background");
    }

    public Drawable getExpiringContentBackground() {
        return colored("common_popup_check_content_background");
    }

    /**
     * The footer takes the content color, so footer and content show as one area.
     */
    public Drawable getExpiringFooterBackground() {
        return colored("common_popup_check_content_background");
    }

    public Drawable getDetailHeaderBackground() {
        return colored("common_popup_check_header_background");
    }

    public Drawable getDetailContentBackground() {
        return colored("common_popup_check_content_background");
    }

    public Drawable getHeaderBackground() {
        return colored("common_popup_check_header_background");
    }

    public Drawable getContentBackground() {
        return colored("common_popup_check_content_background");
    }

    public Drawable getBodyBackground() {
        return colored("common_popup_check_content_background");
    }

    /** Resource id of the lock icon tagged on a locked item. */
    public int getLockIcon() {
        // Looked up by name, so a configured icon replaces the default one.
        return AppConfigManager.getInstance().getDrawableRes("icon_tag_lock");
    }
}
