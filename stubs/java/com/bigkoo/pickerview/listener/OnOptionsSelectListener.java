// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
// here): told the selected index of each column when the picker's submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
