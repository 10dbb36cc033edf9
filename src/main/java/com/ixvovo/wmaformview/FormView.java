package com.ixvovo.wmaformview;

import form.FormAdapter;

import app.ui.form.BaseField;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout that shows the rows of a FormAdapter, one child view per row, in the adapter's
 * order. Rows run top to bottom unless the layout or setOrientation says otherwise.
 */
public class FormView extends LinearLayout {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private FormAdapter mAdapter;

    public FormView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NAMESPACE, "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    /**
     * Replaces the rows shown with the adapter's rows, and keeps them in step with later changes
     * to the adapter.
     */
    public void setAdapter(FormAdapter adapter) {
        mAdapter = adapter;
        adapter.setOnDataChangedListener(this::showItems);
        showItems();
    }

    private void showItems() {
        removeAllViews();
        for (BaseField item : mAdapter.getItems()) {
            View itemView = item.getView();
            // A row's view can be in one parent only, so it leaves any earlier FormView first.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            addView(itemView);
        }
    }
}
