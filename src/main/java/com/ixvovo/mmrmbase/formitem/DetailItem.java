/*
 * Shows a single row with an optional image on each side and a title, over a rounded rectangle
 * background. The constructors bind the views, and initView then installs one GradientDrawable as
 * the root layout's background and sets the default title colour from the app config. Later colour
 * changes go through that same drawable, so the rounded corners are kept. Every setter returns the
 * item for chaining, and the field reports no error.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DrawableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;

public class DetailItem extends BaseField {
    protected FrameLayout mContainer;
    protected ImageView mLeftImage;
    protected TextView mTitle;
    protected ImageView mRightImage;
    protected RelativeLayout mRootLayout;
    private Context mContext;
    /**
     * Shared background; setBackgroundColor recolours it instead of replacing the root layout's
     * background.
     */
    private GradientDrawable mGradientDrawable = new GradientDrawable();

    public DetailItem(Context context) {
        super(context);
        mContext = context;
        defineView();
        initView();
    }

    public DetailItem(Context context, String title) {
        super(context, title);
        mContext = context;
        defineView();
        initView();
    }

    private void initView() {
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius comes from a dimension resource, converted to whole pixels.
        mGradientDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(DrawableIds.SIZE_ROUND_CORNER_RADIUS));
        mRootLayout.setBackground(mGradientDrawable);
        mTitle.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text").intValue());
    }

    /**
     * The values become padding on the outer container, which insets the rounded root layout and
     * so acts like an outer margin.
     */
    public DetailItem setMargin(int startMargin, int topMargin, int endMargin, int bottomMargin) {
        mContainer.setPadding(startMargin, topMargin, endMargin, bottomMargin);
        return DetailItem.this;
    }

    public DetailItem setPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        mRootLayout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        return DetailItem.this;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.LAYOUT_ACCOUNT_ITEM;
    }

    protected void defineView() {
        mContainer = (FrameLayout) getView().findViewById(ViewIds.CONTAINER);
        mRootLayout = (RelativeLayout) getView().findViewById(ViewIds.ROOT_LAYOUT);
        mLeftImage = (ImageView) getView().findViewById(ViewIds.LEFT_IMAGE);
        mTitle = (TextView) getView().findViewById(ViewIds.TITLE_TEXT);
        mRightImage = (ImageView) getView().findViewById(ViewIds.RIGHT_IMAGE);
    }

    /**
     * A resId of 0 is ignored and does not hide the image; setLeftImageVisibility(false) does
     * that. A non-zero id also makes the image visible.
     */
    public DetailItem setLeftImage(int resId) {
        if (resId != 0) {
            setLeftImageVisibility(true);
            mLeftImage.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
        }
        return DetailItem.this;
    }

    public DetailItem setLeftImageVisibility(boolean isVisibility) {
        if (isVisibility) {
            mLeftImage.setVisibility(View.VISIBLE);
        } else {
            mLeftImage.setVisibility(View.GONE);
        }
        return DetailItem.this;
    }

    /**
     * Same rule as setLeftImage: 0 is ignored, and a non-zero id shows the image.
     */
    public DetailItem setRightImage(int resId) {
        if (resId != 0) {
            setRightImageVisibility(true);
            mRightImage.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
        }
        return DetailItem.this;
    }

    public DetailItem setRightImageVisibility(boolean isVisibility) {
        if (isVisibility) {
            mRightImage.setVisibility(View.VISIBLE);
        } else {
            mRightImage.setVisibility(View.GONE);
        }
        return DetailItem.this;
    }

    public DetailItem setBackgroundColor(int color) {
        mGradientDrawable.setColor(color);
        return DetailItem.this;
    }

    /**
     * Setting a title also makes it visible.
     */
    public DetailItem setTitleText(int resId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
        return DetailItem.this;
    }

    public DetailItem setTitleText(String text) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(text);
        return DetailItem.this;
    }

    public DetailItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return DetailItem.this;
    }

    /**
     * resId names a dimension, applied as pixels with COMPLEX_UNIT_PX; 0 keeps the current size.
     */
    public DetailItem setTitleTextSize(int resId) {
        if (resId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return DetailItem.this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * Clicks are taken on the root layout, so the whole row is the tap target.
     */
    public DetailItem setOnClickListener(View.OnClickListener onClickListener) {
        mRootLayout.setOnClickListener(onClickListener);
        return this;
    }
}
