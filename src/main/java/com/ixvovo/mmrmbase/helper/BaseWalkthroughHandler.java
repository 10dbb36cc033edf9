/*
 * Shared walkthrough helpers: one builds a full-size image page and one closes the walkthrough,
 * while each subclass supplies its own pager adapter.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvovo.mmrmbase.prefs.WalkthroughPrefs;

public abstract class BaseWalkthroughHandler {
    /**
     * The image fills its parent in both directions, and scaleType decides how the drawable fits
     * that area.
     */
    public View createFullImageView(Context context, int drawable, ImageView.ScaleType scaleType) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(scaleType);
        imageView.setImageResource(drawable);
        return imageView;
    }

    public void closeWalkthroughPage(Context context) {
        // The configured walkthrough version is saved first, so it is stored even when the context
        // is not an Activity and nothing else happens.
        WalkthroughPrefs.setWalkthroughVersion(context, AppConfigManager.getInstance().getConfig().getWalkthroughVersion());
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public abstract PagerAdapter getPagerAdapter(Context context);
}
