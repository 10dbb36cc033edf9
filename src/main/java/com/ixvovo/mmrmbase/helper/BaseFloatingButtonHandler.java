package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Builds and drives a screen's floating button. The app names its subclass in the
 * floating_button_handler string; FloatingButtonHelper loads it and adds the view from
 * initFloatingButtonSetting to the screen's floating button container.
 */
public abstract class BaseFloatingButtonHandler {

    public abstract View initFloatingButtonSetting(Context context);

    public abstract void setButtonIcon(int resId);

    public abstract void setButtonIcon(Drawable drawable);

    public abstract void setBackgroundColor(int color);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void show();

    public abstract void hide();
}
