// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
// here): one column, or two linked columns where the second lists the items of the first's
// selection. Items are shown by toString(). Submit reports the selected indexes and closes.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = newWheel();
        wheel2 = newWheel();
        contentContainer.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        contentContainer.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (options2Items != null) {
                fill(wheel2, options2Items.get(newVal), 0);
            }
        });
        btnSubmit.setOnClickListener(v -> {
            if (mPickerOptions.optionsSelectListener != null) {
                int option2 = options2Items != null ? wheel2.getValue() : 0;
                // The third index is always 0 because this stub has no third column, unlike the
                // library's three linked wheels.
                mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), option2, 0, v);
            }
            dismiss();
        });
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below Android 10 the content text size is not applied; the library's wheels always use
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(mPickerOptions.textSizeContent);
        }
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(Math.max(selected, 0), labels.length - 1));
    }

    /** One column. */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** Two linked columns: options2Items.get(i) is shown while option i of the first is selected. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        fill(wheel1, options1Items, 0);
        wheel2.setVisibility(options2Items != null ? NumberPicker.VISIBLE : NumberPicker.GONE);
        if (options2Items != null) {
            fill(wheel2, options2Items.get(0), 0);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setValue(option1);
        if (options2Items != null) {
            fill(wheel2, options2Items.get(wheel1.getValue()), option2);
        }
    }
}
