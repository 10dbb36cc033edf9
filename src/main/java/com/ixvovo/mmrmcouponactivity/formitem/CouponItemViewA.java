/*
 * Form row with title, detail and value text views, whose text and color are set through setters
 * that return this, so calls can be chained. View references are looked up once in the constructor
 * from getView(), and the row reports no error message.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import app.ui.form.BaseField;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmcouponactivity.ViewResourceIds;
import com.ixvovo.mmrmcouponactivity.LayoutResourceIds;

public class CouponItemViewA extends BaseField {
    private Context context;
    private RelativeLayout rootLayout;
    private TextView titleView;
    private TextView detailView;
    private TextView valueView;

    public CouponItemViewA(Context context) {
        super(context);
        this.context = context;
        // Every setter uses a field filled here. findViewById gives null for an id the view lacks,
        // and that row's setter would then throw.
        defineView();
    }

    public CouponItemViewA setValueText(String value) {
        valueView.setText(value);
        return this;
    }

    public CouponItemViewA setValueColor(int color) {
        valueView.setTextColor(color);
        return this;
    }

    public CouponItemViewA setDetailText(String detail) {
        detailView.setText(detail);
        return this;
    }

    public CouponItemViewA setDetailColor(int color) {
        detailView.setTextColor(color);
        return this;
    }

    protected void defineView() {
        rootLayout = getView().findViewById(ViewResourceIds.rootLayoutId);
        titleView = getView().findViewById(ViewResourceIds.titleTextId);
        detailView = getView().findViewById(ViewResourceIds.detailTextId);
        valueView = getView().findViewById(ViewResourceIds.valueTextId);
    }

    public CouponItemViewA setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public CouponItemViewA setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that defineView looks up.
        return LayoutResourceIds.couponItemLayoutB;
    }
}
