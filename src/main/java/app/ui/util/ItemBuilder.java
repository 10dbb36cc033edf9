/*
 * Fills one PickerOptions of the options-picker type and builds an OptionsPickerView from it. The
 * constructor stores the context and the selection listener; each setter writes a single field and
 * returns this for chaining. The PickerOptions field each setter writes is noted at that setter.
 */
package app.ui.util;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Gathers item settings into one PickerOptions and hands that object to OptionsPickerView. Setters return this so
 * calls can be chained.
 */
public class ItemBuilder {
    /**
     * Shared by every setter and by build; build hands over this object itself.
     */
    private PickerOptions params = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS) ;

    public ItemBuilder(Context context, OnOptionsSelectListener listener) {
        params.context = context ;
        params.optionsSelectListener = listener ;
    }

    /**
     * Each call constructs a new view from the current params.
     */
    public OptionsPickerView build() {
        OptionsPickerView pickerView = new OptionsPickerView(params) ;
        return pickerView ;
    }

    /**
     * Sets the picker's cancel listener.
     */
    public ItemBuilder setClickListener(View.OnClickListener listener) {
        params.cancelListener = listener ;
        return this ;
    }

    /**
     * Writes the cancel-button text.
     */
    public ItemBuilder setTitle(String title) {
        params.textContentCancel = title ;
        return this ;
    }

    /**
     * Writes the title text.
     */
    public ItemBuilder setSummary(String summary) {
        params.textContentTitle = summary ;
        return this ;
    }

    /**
     * Writes the confirm-button text.
     */
    public ItemBuilder setHint(String hint) {
        params.textContentConfirm = hint ;
        return this ;
    }

    /**
     * Writes the content text size.
     */
    public ItemBuilder setStyleRes(int styleRes) {
        params.textSizeContent = styleRes ;
        return this ;
    }

    /**
     * Writes the confirm text colour.
     */
    public ItemBuilder setIconRes(int iconRes) {
        params.textColorConfirm = iconRes ;
        return this ;
    }

    /**
     * Writes the cancel text colour.
     */
    public ItemBuilder setGravity(int gravity) {
        params.textColorCancel = gravity ;
        return this ;
    }

    /**
     * Writes the submit and cancel text size.
     */
    public ItemBuilder setLayoutRes(int layoutRes) {
        params.textSizeSubmitCancel = layoutRes ;
        return this ;
    }

    /**
     * Writes the line spacing multiplier.
     */
    public ItemBuilder setRadius(float radius) {
        params.lineSpacingMultiplier = radius ;
        return this ;
    }

    /**
     * Writes the title background colour.
     */
    public ItemBuilder setPaddingRes(int paddingRes) {
        params.bgColorTitle = paddingRes ;
        return this ;
    }

    /**
     * Writes the title text colour.
     */
    public ItemBuilder setColorRes(int colorRes) {
        params.textColorTitle = colorRes ;
        return this ;
    }

    /**
     * Writes the title text size.
     */
    public ItemBuilder setMarginRes(int marginRes) {
        params.textSizeTitle = marginRes ;
        return this ;
    }

}
