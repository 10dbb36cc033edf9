/*
 * Builds a form row from its layout, finds its three text views once in the constructor and fills
 * in their texts. The setters then restyle those views or attach click handlers to the two
 * buttons.
 */
package com.ixvovo.wmaformview.formitem.drawer;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.ui.form.BaseField;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;

/**
 * Title row of a drawer form: a cancel button, the title and an OK button. Text sizes are
 * dimension resources.
 */
public class DrawerTitleItem extends BaseField {

    /**
     * Kept only to resolve dimension resources for the text size setters.
     */
    private final Context mContext;
    private final TextView mTitle;
    private final TextView mCancel;
    private final TextView mOk;

    public DrawerTitleItem(Context context, String title, String cancelText, String okText) {
        super(context);
        mContext = context;
        // getView must already hold the inflated layout here, and that layout must contain these
        // three ids, or the setText calls below throw NullPointerException.
        mTitle = getView().findViewById(ViewIds.drawerTitle);
        mCancel = getView().findViewById(ViewIds.drawerCancel);
        mOk = getView().findViewById(ViewIds.drawerOk);
        mTitle.setText(title);
        mCancel.setText(cancelText);
        mOk.setText(okText);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.drawerTitleItem;
    }

    @Override
    public String getErrorMsg() {
        // Always null: this row never reports an error message.
        return null;
    }

    public void setBackgroundColor(int color) {
        getView().setBackgroundColor(color);
    }

    public void setTitleTextSize(int dimenRes) {
        // getDimension already returns pixels, so the value is applied as PX. A 16dp dimension at
        // density 2 gives 32 px; passing 32 in the default sp unit would scale it a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(dimenRes));
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setCancelTextSize(int dimenRes) {
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(dimenRes));
    }

    public void setCancelTextColor(int color) {
        mCancel.setTextColor(color);
    }

    public void setOkTextSize(int dimenRes) {
        mOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(dimenRes));
    }

    public void setOkTextColor(int color) {
        mOk.setTextColor(color);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        // A later listener replaces the earlier one, because setOnClickListener keeps only one.
        mCancel.setOnClickListener(listener);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        mOk.setOnClickListener(listener);
    }
}
