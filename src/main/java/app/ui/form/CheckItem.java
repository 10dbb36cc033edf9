package app.ui.form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

import formitem.FormItem;

/**
 * Row with a check box, a title and an end indicator, in a horizontal LinearLayout. It reports
 * its error text while invalid.
 */
public class CheckItem extends BaseField implements FormItem {

    private Context context;
    private CheckBox checkBox;
    private TextView titleView;
    private ImageView indicatorView;
    private String errorText;
    /**
     * True until set otherwise, so a row nobody marks required does not block its form.
     */
    private boolean valid = true;

    public CheckItem(Context context) {
        super(context);
        this.context = context;
        checkBox = getView().findViewById(R.id.check_item_check_box);
        titleView = getView().findViewById(R.id.check_item_title);
        indicatorView = getView().findViewById(R.id.check_item_indicator);
    }

    public CheckItem setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CheckItem setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public CheckItem setTextColor(int color) {
        return setTitleColor(color);
    }

    /**
     * Both are dimension resource ids of text sizes: the first for the title, the second for the
     * check box's own text.
     */
    public CheckItem setTextSizes(int primaryDimenRes, int secondaryDimenRes) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(primaryDimenRes));
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(secondaryDimenRes));
        return this;
    }

    /**
     * Both are dimension resource ids: the first is the width and height of the check box, the
     * second the title's text size.
     */
    public CheckItem setIconIdAndSize(int checkSizeDimenRes, int titleSizeDimenRes) {
        int checkSize = context.getResources().getDimensionPixelSize(checkSizeDimenRes);
        checkBox.getLayoutParams().width = checkSize;
        checkBox.getLayoutParams().height = checkSize;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(titleSizeDimenRes));
        return this;
    }

    /**
     * Background of the whole row.
     */
    public CheckItem setBackground(Drawable drawable) {
        getView().setBackground(drawable);
        return this;
    }

    public CheckItem setBackgroundDrawable(Drawable drawable) {
        return setBackground(drawable);
    }

    /**
     * Background of the check box.
     */
    public CheckItem setSecondaryBackground(Drawable drawable) {
        checkBox.setBackground(drawable);
        return this;
    }

    public CheckItem setCheckBackground(Drawable drawable) {
        return setSecondaryBackground(drawable);
    }

    /**
     * Where the check box sits: 0 at the start of the row, before the title; any other value at
     * the end, before the indicator.
     */
    public CheckItem setStyle(int checkGravity) {
        LinearLayout row = (LinearLayout) getView();
        row.removeView(checkBox);
        if (checkGravity == 0) {
            row.addView(checkBox, 0);
        } else {
            row.addView(checkBox, row.indexOfChild(indicatorView));
        }
        return this;
    }

    public CheckItem setCheckGravity(int checkGravity) {
        return setStyle(checkGravity);
    }

    /**
     * The image at the end of the row.
     */
    public CheckItem setIndicator(Drawable drawable) {
        indicatorView.setImageDrawable(drawable);
        return this;
    }

    public CheckItem setIcon(Drawable drawable) {
        return setIndicator(drawable);
    }

    /**
     * The check box's button drawable, normally a state list with a checked state.
     */
    public CheckItem setCheckDrawable(Drawable drawable) {
        checkBox.setButtonDrawable(drawable);
        return this;
    }

    public CheckItem setCheckmark(Drawable drawable) {
        return setCheckDrawable(drawable);
    }

    public CheckItem setPadding(int left, int top, int right, int bottom) {
        getView().setPadding(left, top, right, bottom);
        return this;
    }

    public CheckItem setErrorText(String errorText) {
        this.errorText = errorText;
        return this;
    }

    public CheckItem setValid(boolean valid) {
        this.valid = valid;
        return this;
    }

    /**
     * Checks or clears the box, which fires the box's change listener, and makes the row valid
     * exactly when it is checked.
     */
    public CheckItem setChecked(boolean checked) {
        checkBox.setChecked(checked);
        valid = checked;
        return this;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Reading the item checks it.
     */
    public CheckItem setRead(boolean read) {
        return setChecked(read);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public View getItemView() {
        return getView();
    }

    /**
     * The title text, e.g. the name of a term that opens on a tap.
     */
    public TextView getContentView() {
        return titleView;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    /**
     * "" while valid; otherwise the error text, or "" if none was set.
     */
    @Override
    public String getErrorMessage() {
        if (valid || TextUtils.isEmpty(errorText)) {
            return "";
        }
        return errorText;
    }

    @Override
    public String getErrorMsg() {
        return getErrorMessage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.form_check_item;
    }
}
