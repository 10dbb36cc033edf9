/*
 * Builds one point condition row as a BaseField. The constructor looks up the title, amount and
 * unit text views in getView() after super(context). Each text has a text setter and a color
 * setter.
 */
package point;

import app.ui.form.BaseField;

import android.content.Context;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

/**
 * One point condition row: the point title, then the amount and its unit. Every setter returns
 * this so calls can be chained.
 */
public class PointItemView extends BaseField {

    private TextView mTitle;
    private TextView mAmount;
    private TextView mUnit;

    public PointItemView(Context context) {
        super(context);
        mTitle = (TextView) getView().findViewById(R.id.pointItemTitle);
        mAmount = (TextView) getView().findViewById(R.id.pointItemAmount);
        mUnit = (TextView) getView().findViewById(R.id.pointItemUnit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.point_item_view;
    }

    @Override
    public String getErrorMsg() {
        // No error message, so the row never reports one as a field.
        return null;
    }

    public PointItemView setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Takes a color value (ARGB), not a color resource id; the same holds for setAmountColor and
     * setUnitColor.
     */
    public PointItemView setTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public PointItemView setAmount(String amount) {
        // The amount is shown exactly as given; no number formatting happens here.
        mAmount.setText(amount);
        return this;
    }

    public PointItemView setAmountColor(int color) {
        mAmount.setTextColor(color);
        return this;
    }

    public PointItemView setUnit(String unit) {
        mUnit.setText(unit);
        return this;
    }

    public PointItemView setUnitColor(int color) {
        mUnit.setTextColor(color);
        return this;
    }
}
