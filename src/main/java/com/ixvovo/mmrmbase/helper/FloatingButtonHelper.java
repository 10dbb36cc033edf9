/*
 * Wraps a floating button handler loaded by class name from a string resource. It adds the
 * handler's view to the Activity's floating button container when one is found, then forwards
 * icon, color, click and visibility calls. If the class cannot be loaded or created, every call
 * does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.ViewIds;

import timber.log.Timber;

public class FloatingButtonHelper {

    /**
     * Null when the reflective load failed; every method checks it first.
     */
    private BaseFloatingButtonHandler mFloatingButtonHandler;

    public void setButtonIcon(@DrawableRes int resId) {
        if (mFloatingButtonHandler != null) {
            // 0 is never a valid resource id, so it is ignored instead of being passed on.
            if (resId != 0) {
                mFloatingButtonHandler.setButtonIcon(resId);
            }
        }
    }

    public void setButtonIcon(Drawable d) {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.setButtonIcon(d);
        }
    }

    /**
     * The class name is read through the application context, but the view is built with the
     * passed context. The view is attached only when that context is an Activity whose layout has
     * the container; otherwise the handler exists with no button on screen.
     */
    public FloatingButtonHelper(Context context) {
        try {
            Context mContext = BaseMyApplication.getContext();
            String handlerCanonicalName = mContext.getString(StringIds.floating_button_handler);
            mFloatingButtonHandler = (BaseFloatingButtonHandler) Class.forName(handlerCanonicalName).newInstance();
            if (context instanceof Activity) {
                FrameLayout frameLayout = ((Activity) context).findViewById(ViewIds.floating_button_container);
                if (frameLayout != null) {
                    frameLayout.addView(mFloatingButtonHandler.initFloatingButtonSetting(context));
                }
            }
        } catch (Exception e) {
            // Any failure, including a failed view setup after the handler was created, is only
            // logged at debug level, and a handler created before the failure stays in use.
            Timber.d(e);
        }

    }

    public void hide() {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.hide();
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.setBackgroundColor(color);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.setOnClickListener(onClickListener);
        }
    }

    public void show() {
        if (mFloatingButtonHandler != null) {
            mFloatingButtonHandler.show();
        }
    }
}
