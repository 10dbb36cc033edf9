/*
 * Builds a single-label row: the constructor finds the label TextView in the inflated layout, and
 * chained setters change its text, color and size or pad the root view. The setText, setTextColor,
 * setTextSize and getTextView members forward to or mirror their title-named twins, so both names
 * act on the same view. getErrorMsg returns null.
 */
package app.ui.form;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import app.resourceids.IdRes;
import app.resourceids.LayoutRes;

public class TextField extends BaseField {
    private TextView titleView;
    private Context context;

    public TextView getTitleView() {
        return titleView;
    }

    public TextField(Context context) {
        super(context);
        this.context = context;
        this.titleView = getView().findViewById(IdRes.labelText);
    }

    // set title text
    public TextField setTitleRes(int resId) {
        titleView.setText(resId);
        return this;
    }

    public TextField setText(int resId) {
        return setTitleRes(resId);
    }

    public TextField setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public TextView getTextView() {
        return titleView;
    }

    // set title color
    public TextField setTitleColor(int dimensionColor) {
        // dimensionColor is applied as a color int, not looked up as a resource.
        titleView.setTextColor(dimensionColor);
        return this;
    }

    public TextField setTextColor(int color) {
        return setTitleColor(color);
    }

    // set title size
    public TextField setTitleSize(int dimenResId) {
        // The resource's pixel value is set with the PX unit, so it is not scaled again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));
        return this;
    }

    public TextField setTextSize(int dimenResId) {
        return setTitleSize(dimenResId);
    }

    // set padding all
    public TextField setPaddingAll(int padding) {
        // Padding goes on the root view returned by getView, not on the label.
        getView().setPadding(padding, padding, padding, padding);
        return this;
    }

    public TextField setPadding(int padding_start, int padding_top, int padding_end, int padding_bottom) {
        getView().setPadding(padding_start, padding_top, padding_end, padding_bottom);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.textField;
    }

}
