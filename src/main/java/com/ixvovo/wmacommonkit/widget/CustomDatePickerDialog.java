package com.ixvovo.wmacommonkit.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker dialog of the form pickers, built on the given (themed) context so its spinner
 * layout follows that theme.
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
