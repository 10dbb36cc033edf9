package theme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import config.AppConfigManager;

/**
 * Gives the background of HTML content views, in the theme's HTML background color. Each call
 * returns a new drawable.
 */
public class BackgroundProvider {

    private static volatile BackgroundProvider sInstance;

    public static BackgroundProvider getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundProvider.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundProvider();
                }
            }
        }
        return sInstance;
    }

    private BackgroundProvider() {
    }

    public Drawable getBackground() {
        return new ColorDrawable(AppConfigManager.getInstance().getColor("html_background"));
    }
}
