// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
// here): the settings a picker builder fills in and the picker view reads. Text sizes are in
// pixels, as the callers read them (getDimensionPixelSize).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;

    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;

    public Context context;

    /** Null texts fall back to the platform's OK and Cancel labels, and an empty title. */
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;

    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    /** Kept as given; the NumberPicker columns used here have a fixed row spacing, so it is not applied. */
    public float lineSpacingMultiplier = 1.6f;

    public PickerOptions(int buildType) {
    }
}
