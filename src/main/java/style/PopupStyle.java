package style;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ixvovo.mmrmbase.BaseMyApplication;

import config.AppConfigManager;

/**
 * Backgrounds of the check popups, in the popup colours of the app config: the content frame
 * behind the rows and the rounded form that holds them.
 */
public class PopupStyle {
    private static volatile PopupStyle instance;

    public static PopupStyle getInstance() {
        if (instance == null) {
            synchronized (PopupStyle.class) {
                if (instance == null) {
                    instance = new PopupStyle();
                }
            }
        }
        return instance;
    }

    private PopupStyle() {
    }

    public Drawable getFormBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppConfigManager.getInstance().getColor("common_popup_check_content_foreground_background"));
        drawable.setCornerRadius(8 * BaseMyApplication.getContext().getResources().getDisplayMetrics().density);
        return drawable;
    }

    public Drawable getContainerBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppConfigManager.getInstance().getColor("common_popup_check_content_background_background"));
        return drawable;
    }
}
