/*
 * Reacts to a feature image load. On success it paints the image view's background with the
 * configured fixed_black color, resolved through the activity's context. On failure it leaves the
 * view unchanged.
 */
package com.ixvovo.mmrmstore;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import config.AppConfigManager;

class ImageLoadCallback implements ImageHelper.ImageLoadListener {
    final StandardStyleStoreDetailActivity activity;
    final ImageView view;
    
    ImageLoadCallback(StandardStyleStoreDetailActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onSuccess() {
        view.setBackgroundColor(
                ContextCompat.getColor(this.activity.mContext,
                        AppConfigManager.getInstance().getColorResId("fixed_black")));
    }
    
    @Override
    public void onFailed() {
    }
}
