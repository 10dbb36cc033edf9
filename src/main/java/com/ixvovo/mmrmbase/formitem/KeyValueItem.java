/*
 * Shows one key, separator and value row made of three TextViews in a LinearLayout, set up through
 * chainable setters. The constructor finds the views once, and every setter then writes straight
 * to them. Resource-id setters skip 0, and String setters always apply their value.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;

public class KeyValueItem extends BaseField {

    /**
     * Used only to turn dimension resource ids into pixels.
     */
    private Context mContext;

    protected LinearLayout mContainer;
    protected TextView mKey;
    protected TextView mSeparator;
    protected TextView mValue;

    public KeyValueItem(Context context) {
        super(context);
        this.mContext = context;

        defineView();
    }

    protected void defineView() {
        mContainer = getView().findViewById(ViewIds.key_value_container);
        mKey = getView().findViewById(ViewIds.key_value_key);
        mSeparator = getView().findViewById(ViewIds.key_value_separator);
        mValue = getView().findViewById(ViewIds.key_value_value);
    }

    /**
     * null means no error. InviteCodeItem reports the same thing as "".
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    public TextView getKey() {
        return mKey;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_key_value;
    }

    public TextView getSeparator() {
        return mSeparator;
    }

    public TextView getValue() {
        return mValue;
    }

    /**
     * Unlike the int overload, iconPadding is always resolved, so it must be a valid dimension
     * resource id; 0 is not skipped here. A null icon removes the left drawable.
     */
    public KeyValueItem setIcon(Drawable icon, int iconPadding) {
        mKey.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        mKey.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(iconPadding));
        return this;
    }

    /**
     * The two zero checks are separate, so the padding can change while the icon stays, or the
     * other way round.
     */
    public KeyValueItem setIcon(int iconRes, int iconPadding) {
        if (iconRes != 0) {
            mKey.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        if (iconPadding != 0) {
            mKey.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(iconPadding));
        }
        return this;
    }

    public KeyValueItem setKeyText(int keyTextRes) {
        if (keyTextRes != 0) {
            mKey.setText(keyTextRes);
        }
        return this;
    }

    public KeyValueItem setKeyText(String keyText) {
        mKey.setText(keyText);
        return this;
    }

    public KeyValueItem setKeyTextColor(int keyTextColor) {
        mKey.setTextColor(keyTextColor);
        return this;
    }

    /**
     * The id is resolved to pixels and applied in px units, so the size is not scaled by the font
     * setting. 0 leaves the size unchanged.
     */
    public KeyValueItem setKeyTextSize(int keyTextSizeRes) {
        if (keyTextSizeRes != 0) {
            mKey.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(keyTextSizeRes));
        }
        return this;
    }

    /**
     * Values are raw pixels and go on the container, not on the individual TextViews.
     */
    public KeyValueItem setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mContainer.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return this;
    }

    /**
     * Sets left, top and right padding to 0 as well, which overwrites any earlier padding.
     */
    public KeyValueItem setPaddingBottom(int paddingBottom) {
        setPadding(0, 0, 0, paddingBottom);
        return this;
    }

    public KeyValueItem setSeparatorText(int separatorTextRes) {
        if (separatorTextRes != 0) {
            mSeparator.setText(separatorTextRes);
        }
        return this;
    }

    public KeyValueItem setSeparatorText(String separatorText) {
        mSeparator.setText(separatorText);
        return this;
    }

    public KeyValueItem setSeparatorTextColor(int separatorTextColor) {
        mSeparator.setTextColor(separatorTextColor);
        return this;
    }

    public KeyValueItem setSeparatorTextSize(int separatorTextSizeRes) {
        if (separatorTextSizeRes != 0) {
            mSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(separatorTextSizeRes));
        }
        return this;
    }

    public KeyValueItem setValueText(int valueTextRes) {
        if (valueTextRes != 0) {
            mValue.setText(valueTextRes);
        }
        return this;
    }

    public KeyValueItem setValueText(String valueText) {
        mValue.setText(valueText);
        return this;
    }

    public KeyValueItem setValueTextColor(int valueTextColor) {
        mValue.setTextColor(valueTextColor);
        return this;
    }

    /**
     * Takes Gravity flags and sets the gravity of the value text inside its own view, not its
     * position in the row.
     */
    public KeyValueItem setValueTextGravity(int valueTextGravity) {
        mValue.setGravity(valueTextGravity);
        return this;
    }

    public KeyValueItem setValueTextSize(int valueTextSizeRes) {
        if (valueTextSizeRes != 0) {
            mValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(valueTextSizeRes));
        }
        return this;
    }

}
