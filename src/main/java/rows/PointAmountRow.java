/*
 * Builds one label, amount and unit row for the expiring points popup on top of BaseField. The
 * constructor finds three text views and paints them one configured colour, and the chained
 * setters then fill them in. Each subclass passes itself as T, so a call such as
 * setLabel(d).setValue(v).setUnit(u) keeps the subclass type.
 */
package rows;

import android.content.Context;
import android.widget.TextView;

import app.ui.form.BaseField;

import config.AppConfigManager;

/**
 * A row of the expiring points popup: a label, an amount and the unit. T is the row class, so the
 * setters chain on it.
 */
abstract class PointAmountRow<T extends PointAmountRow<T>> extends BaseField {
    private final TextView labelView;
    private final TextView valueView;
    private final TextView unitView;

    /**
     * The ids below belong to point_expiring_item, the layout that getLayoutId returns.
     */
    PointAmountRow(Context context) {
        super(context);
        labelView = getView().findViewById(com.ixvovo.mmrmbase.R.id.point_expiring_item_label);
        valueView = getView().findViewById(com.ixvovo.mmrmbase.R.id.point_expiring_item_value);
        unitView = getView().findViewById(com.ixvovo.mmrmbase.R.id.point_expiring_item_unit);
        // One colour, read by key from AppConfigManager, goes to the label, the value and the unit
        // alike.
        int color = AppConfigManager.getInstance().getColor("common_popup_check_content_foreground_main_text");
        labelView.setTextColor(color);
        valueView.setTextColor(color);
        unitView.setTextColor(color);
    }

    /**
     * The unchecked cast holds because each subclass names itself as T.
     */
    @SuppressWarnings("unchecked")
    public T setLabel(String label) {
        labelView.setText(label);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setValue(String value) {
        valueView.setText(value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setUnit(String unit) {
        unitView.setText(unit);
        return (T) this;
    }

    @Override
    public int getLayoutId() {
        return com.ixvovo.mmrmbase.R.layout.point_expiring_item;
    }

    /**
     * This display row reports no error, so it always returns the empty string.
     */
    @Override
    public String getErrorMsg() {
        return "";
    }
}
