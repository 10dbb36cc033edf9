package theme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import config.AppConfigManager;

/**
 * Creates row backgrounds colored by the current theme. Each call returns a new drawable.
 */
public class BackgroundFactory {

    private static volatile BackgroundFactory sInstance;

    public static BackgroundFactory getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundFactory.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundFactory();
                }
            }
        }
        return sInstance;
    }

    private BackgroundFactory() {
    }

    /**
     * Background of a form entry row, in the entry background color.
     */
    public Drawable createEntryBackground() {
        return new ColorDrawable(AppConfigManager.getInstance().getColor("common_form_entry_background"));
    }
}
