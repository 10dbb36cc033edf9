/*
 * Shows a CustomDatePickerDialog started at the given Calendar's date, optionally limited by
 * minimum and maximum calendars, and reports the chosen date through the supplied listener. With
 * isYearMonth false, the day is fixed to 1 and the third spinner is hidden; with true, all three
 * spinners stay visible.
 */
package app.ui.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public abstract class DatePickers {

    public static void showDatePicker(Context context, Calendar dateCalendar, Calendar minDateCalendar, Calendar maxDateCalendar, boolean isYearMonth, DatePickerDialog.OnDateSetListener onDateSetListener) {

        com.ixvovo.wmacommonkit.widget.CustomDatePickerDialog datePickerDialog ;

        // Wraps the context in the Holo light dialog theme, so the picker uses that style.
        Context ctw = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog) ;

        if (isYearMonth) {
            datePickerDialog = new com.ixvovo.wmacommonkit.widget.CustomDatePickerDialog(ctw, onDateSetListener, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH)) ;
        } else {
            // The spinner to hide is found by its position in the picker's view tree; if that
            // layout differs, a failed cast or a missing child makes the next lines throw.
            datePickerDialog = new com.ixvovo.wmacommonkit.widget.CustomDatePickerDialog(ctw, onDateSetListener, dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), 1) ;
            // Hides the third spinner of the date picker
            View mSpinners = ((ViewGroup) ((ViewGroup) datePickerDialog.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2) ;
            mSpinners.setVisibility(View.GONE) ;
        }

        if (minDateCalendar != null) {
            datePickerDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
        }

        if (maxDateCalendar != null) {
            datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
        }

        datePickerDialog.show();

    }

}
