/*
 * Builds a vertical ticket description block with three stacked rows: an inflated icon-and-label
 * row, a single-line title, and a FormView whose adapter holds one KeyValueView. Every constructor
 * calls initView first, so all child views exist before any XML attribute is applied. initAttrs
 * then applies the label and icon through the same public setters that callers use. Most remaining
 * methods pass values straight to the matching child view. The key-value setters all write to the
 * one KeyValueView instance, and buildKeyValue and clearKeyValue delegate to its build and clear.
 */
package com.ixvovo.mmrmbase.widget;

import form.FormAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixvovo.mmrmbase.DimenIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StyleableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

public class TicketDescriptionView extends LinearLayout {
    private ImageView mIcon;
    private LinearLayout mIconLabelContainer;
    private TextView mLabel;
    private TextView mTitle;
    private KeyValueView mKeyValueView;
    /**
     * Form wrapper that is the row actually added to this layout; its adapter contains only
     * mKeyValueView.
     */
    private FormView mKeyValueForm;

    public TicketDescriptionView(Context context) {
        super(context);
        // No attributes here, so the label and icon keep whatever the inflated icon-label layout
        // defines.
        initView();
    }

    public TicketDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run before initAttrs, because initAttrs writes into mLabel and mIcon,
        // which are null until initView assigns them.
        initView();
        if (attrs != null) {
            initAttrs(attrs, 0, 0);
        }
    }

    public TicketDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr, 0);
        }
    }

    /**
     * Every caller passes 0 for defStyleRes, so only the attribute set and defStyleAttr contribute
     * styled values.
     */
    private void initAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.TicketDescriptionView, defStyleAttr, defStyleRes);
        String label = typedArray.getString(StyleableIds.TicketDescriptionView_label);
        Drawable icon = typedArray.getDrawable(StyleableIds.TicketDescriptionView_icon);
        // The values are read out before recycling, so the TypedArray can be released before the
        // setters run.
        typedArray.recycle();

        // A missing label attribute yields null, and the String overload passes it to the TextView
        // as is; a missing icon yields null, which setIconImage ignores, leaving the layout's own
        // drawable.
        setLabelText(label);
        setIconImage(icon);
    }

    private void initView() {
        setOrientation(VERTICAL);
        // One pixel value serves as both the top and bottom padding of the title row.
        int padding = getResources().getDimensionPixelSize(DimenIds.titleVerticalPadding);
        // Inflated with a null root, so the layout's own root params are not applied; addView
        // below supplies MATCH_PARENT width and WRAP_CONTENT height instead.
        mIconLabelContainer = (LinearLayout) inflate(getContext(), LayoutIds.iconLabelContainer, null);
        mIcon = mIconLabelContainer.findViewById(ViewIds.icon);
        mLabel = mIconLabelContainer.findViewById(ViewIds.label);
        mTitle = new TextView(getContext());
        mKeyValueForm = new FormView(getContext());
        mKeyValueView = new KeyValueView(getContext());
        // One adapter holding the single KeyValueView; every data and style call later reaches
        // this same instance.
        FormAdapter keyValueAdapter = new FormAdapter();
        keyValueAdapter.add(mKeyValueView);
        mKeyValueForm.setAdapter(keyValueAdapter);

        mTitle.setPadding(0, padding, 0, padding);
        // The title is limited to one line, and text that overflows is cut with a trailing
        // ellipsis.
        mTitle.setMaxLines(1);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);

        mIcon.setVisibility(VISIBLE);
        mKeyValueForm.setOrientation(VERTICAL);

        // The order of these addView calls fixes the vertical order: icon-label row, then title,
        // then the key-value form.
        addView(mIconLabelContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mTitle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mKeyValueForm, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void buildKeyValue(){
        mKeyValueView.build();
    }

    public void clearKeyValue(){
        mKeyValueView.clear();
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public LinearLayout getIconLabelContainer() {
        return mIconLabelContainer;
    }

    public KeyValueView getKeyValueView() {
        return mKeyValueView;
    }

    public TextView getLabel() {
        return mLabel;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * A null drawable is ignored, so the current image stays in place.
     */
    public void setIconImage(Drawable imageRes) {
        if (imageRes != null) {
            mIcon.setImageDrawable(imageRes);
        }
    }

    /**
     * Resource id 0 means no resource and is skipped.
     */
    public void setIconImage(@DrawableRes int imageRes) {
        if (imageRes != 0) {
            mIcon.setImageResource(imageRes);
        }
    }

    /**
     * Hands the bean to the KeyValueView's addKeyValueData; clearKeyValue is the available way to
     * empty that view.
     */
    public void setKeyValueData(KeyValueBean keyValueBean) {
        mKeyValueView.addKeyValueData(keyValueBean);
    }

    public void setKeyValueDataList(List<KeyValueBean> keyValueDataList) {
        mKeyValueView.addKeyValueDataList(keyValueDataList);
    }

    public void setKeyValueKeySeparatorColor(int keySeparatorColor) {
        mKeyValueView.setSeparatorTextColor(keySeparatorColor);
    }

    public void setKeyValueKeyTextColor(int keyStyleColor) {
        mKeyValueView.setKeyTextColor(keyStyleColor);
    }

    /**
     * The resource id itself is passed to KeyValueView, unlike setLabelTextSize, which resolves
     * the dimension to pixels in this class.
     */
    public void setKeyValueKeyTextSize(@DimenRes int keyStyleDimen){
        if (keyStyleDimen != 0) {
            mKeyValueView.setKeyTextSize(keyStyleDimen);
        }
    }

    public void setKeyValueKeyWidth(int keyStyleWidth) {
        mKeyValueView.setKeyTextViewWidth(keyStyleWidth);
    }

    public void setKeyValueSeparatorTextSize(@DimenRes int keySeparatorStyleDimen){
        if(keySeparatorStyleDimen != 0) {
            mKeyValueView.setSeparatorTextSize(keySeparatorStyleDimen);
        }
    }


    public void setKeyValueTextColor(int keyValueStyleColor) {
        mKeyValueView.setKeyValueTextColor(keyValueStyleColor);
    }

    /**
     * This setter has no zero guard and passes the value through unchanged.
     */
    public void setKeyValueTextSize(int keyValueStyleSize) {
        mKeyValueView.setKeyValueTextSize(keyValueStyleSize);
    }

    public void setKeyValueValueTextColor(int keyValueValueStyleColor) {
        mKeyValueView.setValueTextColor(keyValueValueStyleColor);
    }

    public void setKeyValueValueTextSize(@DimenRes int keyValueValueStyleDimen){
        if (keyValueValueStyleDimen != 0) {
            mKeyValueView.setValueTextSize(keyValueValueStyleDimen);
        }
    }


    public void setLabelText(@StringRes int labelText) {
        if (labelText != 0) {
            mLabel.setText(labelText);
        }
    }

    /**
     * Unlike the int overload, this applies any value, including null.
     */
    public void setLabelText(String labelText) {
        mLabel.setText(labelText);
    }

    public void setLabelTextColor(int labelStyleColor) {
        mLabel.setTextColor(labelStyleColor);
    }

    /**
     * The dimension is resolved to whole pixels and applied in COMPLEX_UNIT_PX, so no further unit
     * scaling happens; for example, 16dp at density 2.0 gives 32 px.
     */
    public void setLabelTextSize(@DimenRes int labelStyleDimen){
        if (labelStyleDimen != 0) {
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(labelStyleDimen));
        }
    }

    public void setTitleText(@StringRes int titleText) {
        if (titleText != 0) {
            mTitle.setText(titleText);
        }
    }

    /**
     * Always overwrites the title; the int overload skips an id of 0.
     */
    public void setTitleText(String titleText) {
        mTitle.setText(titleText);
    }

    public void setTitleTextColor(int titleStyleColor) {
        mTitle.setTextColor(titleStyleColor);
    }

    /**
     * Uses the same pixel conversion as setLabelTextSize, so a dp dimension ends up at its
     * resolved pixel size.
     */
    public void setTitleTextSize(@DimenRes int titleDimen){
        if (titleDimen != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(titleDimen));
        }
    }
}
