/*
 * A form row showing a title, a subtitle and a content text, with its layout id supplied by
 * getLayoutId. The constructor finds the views through defineView and then colors the three texts
 * from AppConfigManager. Each setter that touches a view relies on that lookup having run first.
 * Setters return this so calls can be chained. The int overloads ignore a zero resource id, while
 * the String overloads pass text straight through.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.ui.form.BaseField;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;

public class SubTextItem extends BaseField {

    protected ConstraintLayout mRootLayout;
    protected TextView         mContent, mSubTitle, mTitle;
    /**
     * Used only to resolve dimension resources in the text-size setters; assigned just after
     * defineView in the constructor.
     */
    private   Context mContext;

    public TextView getContent() {
        return mContent;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemSubText;
    }

    public TextView getSubTitle() {
        return mSubTitle;
    }

    public TextView getTitle() {
        return mTitle;
    }


    @Override
    public String getErrorMsg() {
        // This item has no input to validate, so it reports no error message.
        return null;
    }

    public SubTextItem setContentText(String text) {
        this.mContent.setText(text);
        return this;
    }

    public SubTextItem setSubTitleText(String text) {
        this.mSubTitle.setText(text);
        return this;
    }

    public SubTextItem setTitleText(String text) {
        this.mTitle.setText(text);
        return this;
    }

    public SubTextItem setContentText(@StringRes int resId) {
        // A zero resource id leaves the current text unchanged instead of being passed to setText;
        // the two overloads below follow the same rule.
        if (resId != 0){
            this.mContent.setText(resId);
        }

        return this;
    }

    public SubTextItem setSubTitleText(@StringRes int resId) {
        if (resId != 0){
            this.mSubTitle.setText(resId);
        }
        return this;
    }

    public SubTextItem setTitleText(@StringRes int resId) {
        if (resId != 0){
            this.mTitle.setText(resId);
        }
        return this;
    }

    public SubTextItem(Context nContext) {
        super(nContext);
        // defineView must run before the color calls below, which dereference mTitle, mSubTitle
        // and mContent; getView() must already return the inflated view once the superclass
        // constructor returns.
        defineView();
        this.mContext = nContext;
        // The title uses the main list color; the subtitle and content share the secondary one.
        this.mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        this.mSubTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        this.mContent.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
    }

    /**
     * Subclasses may override this, but they must still assign all four fields, or the constructor
     * and the setters throw a NullPointerException.
     */
    protected void defineView() {
        this.mRootLayout = getView().findViewById(ViewIds.subTextRootLayout);
        this.mTitle = getView().findViewById(ViewIds.subTextTitle);
        this.mSubTitle = getView().findViewById(ViewIds.subTextSubTitle);
        this.mContent = getView().findViewById(ViewIds.subTextContent);
    }

    public SubTextItem setBackgroundColor(@ColorInt int colorId) {
        this.mRootLayout.setBackgroundColor(colorId);
        return this;
    }

    public SubTextItem setBackgroundImage(@DrawableRes int resId) {
        this.mRootLayout.setBackgroundResource(resId);
        return this;
    }

    public SubTextItem setContentTextColor(@ColorInt int colorId) {
        this.mContent.setTextColor(colorId);
        return this;
    }

    public SubTextItem setContentTextSize(@DimenRes int resId) {
        // The dimension is converted to whole pixels and applied with COMPLEX_UNIT_PX so it is not
        // scaled a second time; for example, a 14sp dimension at a font scale of 2.0 yields 28 px,
        // which is used as is.
        if (resId != 0){
            this.mContent
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public SubTextItem setPadding(int left, int top, int right, int bottom) {
        this.mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public SubTextItem setSubTitleTextColor(@ColorInt int colorId) {
        this.mSubTitle.setTextColor(colorId);
        return this;
    }

    public SubTextItem setSubTitleTextSize(@DimenRes int resId) {
        if (resId != 0){
            this.mSubTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public SubTextItem setTitleTextColor(@ColorInt int colorId) {
        this.mTitle.setTextColor(colorId);
        return this;
    }

    public SubTextItem setTitleTextSize(@DimenRes int resId) {
        if (resId != 0){
            this.mTitle
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    /**
     * Applies the background to the view returned by getView(), whereas setBackgroundImage targets
     * mRootLayout.
     */
    public SubTextItem setBackground(@DrawableRes int resId) {
        getView().setBackgroundResource(resId);
        return this;
    }

}
