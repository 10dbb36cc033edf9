// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
// here): told when the picker closes; the argument is the picker itself.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
