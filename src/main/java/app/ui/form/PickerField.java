/*
 * Form field that shows a title and a chosen value and opens either a date picker or an options
 * picker. Chained setters store sizes, colours, dates and messages in fields that take effect
 * later, when showPicker builds the picker, when showDatePicker runs, or when getErrorMsg
 * validates and swaps the background between the normal and error drawables. The value tested
 * against the regex pattern, set through setValue, is kept apart from the displayed text that the
 * empty check reads.
 */
package app.ui.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resourceids.DimenRes;
import app.resourceids.IdRes;
import app.resourceids.LayoutRes;
import app.ui.util.DatePickers;
import app.ui.util.ItemBuilder;

import pickerlistener.PickerItemClickListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

public class PickerField extends BaseField {

    private Context context;
    private LinearLayout linearLayout;
    private TextView infoTextView, inputEditText;
    private ImageView nextIcon;
    /**
     * Applied by clearError and showError; a drawable left null clears the background.
     */
    private Drawable normalBackground, errorBackground;
    /**
     * calendar starts at the current time; minDate and maxDate stay null until their setters run.
     */
    private Calendar calendar, minDate, maxDate;
    /**
     * defaultText mirrors the last title set and stands in for an empty picker title.
     */
    private String emptyError, regexError, value, defaultText;
    /**
     * Pixel sizes handed to the picker builder; matchMode picks which text the regex pattern is
     * tested against.
     */
    private int labelWidth, bottomPadding, matchMode, rightPadding;
    /**
     * Boxed so that null can mean "not set", which tells showPicker to leave the builder's own
     * setting.
     */
    private Integer hintColor, dividerColor, pickerColor, accentColor;

    public PickerField(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        linearLayout = getView().findViewById(IdRes.pickerContainer);
        infoTextView = getView().findViewById(IdRes.titleText);
        inputEditText = getView().findViewById(IdRes.pickerValue);
        nextIcon = getView().findViewById(IdRes.nextIcon);
        // Default sizes are read once here; the setters below can replace them later.
        this.labelWidth = context.getResources().getDimensionPixelSize(DimenRes.pickerLabelWidth);
        this.rightPadding = context.getResources().getDimensionPixelSize(DimenRes.pickerRightPadding);
        this.bottomPadding = context.getResources().getDimensionPixelSize(DimenRes.pickerBottomPadding);
        calendar = Calendar.getInstance();
        // Mode 0 tests the pattern against getValue(); only mode 1 tests the displayed input.
        matchMode = 0;
    }

    public PickerField setRightPadding(int res) {
        // Zero keeps the current size; any other argument is read as a dimension resource and
        // converted to pixels.
        if (res != 0) {
            rightPadding = context.getResources().getDimensionPixelSize(res);
        }
        return this;
    }

    public PickerField setBottomPadding(int res) {
        if (res != 0) {
            bottomPadding = context.getResources().getDimensionPixelSize(res);
        }
        return this;
    }

    public PickerField setLabelWidth(int res) {
        if (res != 0) {
            labelWidth = context.getResources().getDimensionPixelSize(res);
        }
        return this;
    }

    public PickerField setPickerColor(int res) {
        pickerColor = res;
        return this;
    }

    public PickerField setAccentColor(int res) {
        accentColor = res;
        return this;
    }

    public PickerField setDividerColor(int res) {
        dividerColor = res;
        return this;
    }

    public PickerField setHintColor(int res) {
        hintColor = res;
        return this;
    }

    /**
     * Also stores the title as defaultText, used when showPicker gets an empty title.
     */
    public PickerField setTitle(String title) {
        defaultText = title;
        infoTextView.setText(title);
        return this;
    }

    public PickerField setTitle(int res) {
        defaultText = context.getString(res);
        infoTextView.setText(res);
        return this;
    }

    public PickerField setTitleSize(int res) {
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return this;
    }

    public String getTitleText() {
        return !TextUtils.isEmpty(infoTextView.getText().toString()) ? infoTextView.getText().toString() : "";
    }

    /**
     * Copies only the time into a Calendar this field owns, so later changes to the caller's
     * object have no effect here.
     */
    public PickerField setMinDate(Calendar value) {
        if (minDate == null) {
            minDate = Calendar.getInstance();
        }
        minDate.setTime(value.getTime());
        return this;
    }

    public PickerField setMaxDate(Calendar value) {
        if (maxDate == null) {
            maxDate = Calendar.getInstance();
        }
        maxDate.setTime(value.getTime());
        return this;
    }

    /**
     * Copies into the existing calendar instead of keeping the caller's object.
     */
    public PickerField setCalendarTime(Calendar time) {
        calendar.setTime(time.getTime());
        return this;
    }

    /**
     * Passes the current calendar and the date bounds, which may be null if never set.
     */
    public void showDatePicker(boolean isFromToday, DatePickerDialog.OnDateSetListener listener) {
        DatePickers.showDatePicker(context, calendar, minDate, maxDate, isFromToday, listener);
    }

    public PickerField setOnClickListener(OnFieldClickListener listener) {
        linearLayout.setOnClickListener(v -> dispatchClick(listener, v));
        return this;
    }

    /**
     * Passes this field rather than the clicked view, so one listener can tell several fields
     * apart.
     */
    private void dispatchClick(OnFieldClickListener listener, View view) {
        listener.onFieldClick(this);
    }

    public interface OnFieldClickListener {
        void onFieldClick(PickerField field);
    }

    public PickerField setHint(int res) {
        inputEditText.setHint(res);
        return this;
    }

    public PickerField setHint(String text) {
        inputEditText.setHint(text);
        return this;
    }

    /**
     * Stores the value used by regex validation; it does not change the displayed text.
     */
    public PickerField setValue(String value) {
        this.value = value;
        return this;
    }

    public PickerField setEmptyError(String res) {
        this.emptyError = res;
        return this;
    }

    public PickerField setRegexError(String res) {
        this.regexError = res;
        return this;
    }

    public PickerField setInputText(String text) {
        this.inputEditText.setText(text);
        return this;
    }

    public PickerField setNormalBackground(Drawable drawable) {
        this.normalBackground = drawable;
        // Applied right away as well as stored, unlike the error background, which waits for
        // showError.
        getView().setBackground(normalBackground);
        return this;
    }

    public PickerField setErrorBackground(Drawable drawable) {
        this.errorBackground = drawable;
        return this;
    }

    public PickerField setIconVisible(boolean visible) {
        nextIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public PickerField setIcon(int res) {
        // Loads the drawable from a resource and replaces the current icon image.
        nextIcon.setImageDrawable(context.getResources().getDrawable(res));
        return this;
    }

    public PickerField setInputTextSize(int res) {
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(res));
        return this;
    }

    public PickerField setInputTextColor(int res) {
        // The argument goes straight to setTextColor as a colour value and is not looked up as a
        // resource.
        inputEditText.setTextColor(res);
        return this;
    }

    public PickerField setHintTextColor(int res) {
        inputEditText.setHintTextColor(res);
        return this;
    }

    public PickerField setTitleColor(int res) {
        infoTextView.setTextColor(res);
        return this;
    }

    public PickerField setPadding(int left, int top, int right, int bottom) {
        linearLayout.setPadding(left, top, right, bottom);
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.pickerField;
    }

    @Override
    public String getErrorMsg() {
        // The empty check reads the displayed text, but in mode 0 the pattern check reads
        // getValue(); for example, input "March" with no value set fails the pattern .+ and
        // returns regexError.
        if (TextUtils.isEmpty(getInputString())) {
            showError();
            return emptyError;
        } else if (!validateRegexPattern()) {
            showError();
            return regexError;
        }
        // Validation has a side effect: each call sets the background to the error or the normal
        // drawable.
        clearError();
        return "";
    }

    public void clearError() {
        getView().setBackground(normalBackground);
    }

    public void showError() {
        getView().setBackground(errorBackground);
    }

    /**
     * With no pattern set, any value counts as valid.
     */
    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {
            if (matchMode == 1) {
                return Pattern.matches(getRegexPattern(), getInputString());
            } else {
                return Pattern.matches(getRegexPattern(), getValue());
            }
        }
        return true;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public String getInputString() {
        return inputEditText.getText().toString();
    }

    /**
     * Passes -1 for both indexes, which selects nothing in advance.
     */
    public PickerField showPicker(String title, String desc, String label, final List options, final List templateError, final PickerItemClickListener listener) {
        return showPicker(title, desc, label, options, templateError, -1, -1, listener);
    }

    public PickerField showPicker(String title, String desc, String label, final List options, final List templateError, int selectedOption, int selectedTemplateError, final PickerItemClickListener listener) {
        // The stored pixel sizes and colours go to the builder, and an empty title falls back to
        // defaultText.
        final ItemBuilder builder = new ItemBuilder(context, listener)
                .setSummary(TextUtils.isEmpty(title) ? defaultText : title)
                .setHint(desc)
                .setTitle(label)
                .setMarginRes(labelWidth)
                .setStyleRes(rightPadding)
                .setLayoutRes(bottomPadding)
                .setRadius(1.7f);
        if (pickerColor != null) {
            builder.setPaddingRes(pickerColor);
        }
        if (dividerColor != null) {
            builder.setColorRes(dividerColor);
        }
        if (accentColor != null) {
            builder.setIconRes(accentColor);
        }
        if (hintColor != null) {
            builder.setGravity(hintColor);
        }
        final OptionsPickerView pickerView = builder.build();
        // The builder runs first, but with null or empty options nothing is shown and the field
        // returns unchanged.
        if (options == null || options.isEmpty()) {
            return this;
        }
        // With no second list the picker gets one list; otherwise both lists go to the picker.
        if (templateError == null || templateError.isEmpty()) {
            pickerView.setPicker(options);
            // An index of -1, or one at or beyond the list size, leaves the initial selection
            // alone; for example, index 5 with 3 options selects nothing.
            if (selectedOption != -1 && selectedOption < options.size()) {
                pickerView.setSelectOptions(selectedOption);
            }
        } else {
            pickerView.setPicker(options, templateError);
            if (selectedOption != -1 && selectedOption < options.size()) {
                // Both indexes are applied only when the second one is also in range; for example,
                // indexes 1 and 9 with 2 second-list items select only item 1.
                if (selectedTemplateError != -1 && selectedTemplateError < templateError.size()) {
                    pickerView.setSelectOptions(selectedOption, selectedTemplateError);
                } else {
                    pickerView.setSelectOptions(selectedOption);
                }
            }
        }
        pickerView.show();
        return this;
    }
}
