/*
 * Builds a button made of an image, a title and a badge, with a separate image and title colour
 * for a normal and a selected state. Each setter for those values stores it and calls
 * updateIsSelected, which repaints the image and title for the current state. Chained calls can
 * therefore come in any order, and setIsSelected switches both at once. The background is a
 * GradientDrawable owned by the button, recoloured and rounded in place.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.helper.ImageHelper;

public class FunctionButton extends BaseField {
    protected LinearLayout mRootLayout;
    protected ImageView mImage;
    protected TextView mBadge;
    protected TextView mTitle;
    private GradientDrawable mBackgroundDrawable;
    private Context mContext;
    private boolean mIsBadgeVisibility = false;
    private boolean mIsSelected = false;
    /**
     * Nullable so that "not set" differs from every colour int; an unset colour leaves the title's
     * current colour alone.
     */
    private Integer mSelectedTextColor;
    private Integer mNormalTextColor;
    /**
     * 0 means no image is stored for that state.
     */
    private int mSelectedImageResId;
    private int mNormalImageResId;

    /**
     * defineView runs before mContext is set; this works because defineView uses only getView.
     */
    public FunctionButton(Context context) {
        super(context);
        defineView();
        mContext = context;
        mBackgroundDrawable = new GradientDrawable();
        mRootLayout.setBackground(mBackgroundDrawable);
        mBadge.setBackground(DrawableFactory.getInstance().createSmallRoundedDrawable());
        mBadge.setTextColor(AppConfigManager.getInstance().getColor("fixed_white").intValue());
        mTitle.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Unset values are skipped, not cleared. Example: the normal colour is red and the selected
     * colour was never set; after setIsSelected(true) the title stays red, and the image changes
     * only if a selected image was given.
     */
    private void updateIsSelected() {
        if (mIsSelected) {
            if (mSelectedImageResId != 0) {
                mImage.setImageResource(mSelectedImageResId);
            }
            if (mSelectedTextColor != null) {
                mTitle.setTextColor(mSelectedTextColor);
            }
        } else {
            if (mNormalImageResId != 0) {
                mImage.setImageResource(mNormalImageResId);
            }
            if (mNormalTextColor != null) {
                mTitle.setTextColor(mNormalTextColor);
            }
        }
    }

    /**
     * Width 0 with weight 1 gives each packed button an equal share of a horizontal LinearLayout
     * parent; three buttons in a 900-pixel row get 300 pixels each.
     */
    public FunctionButton setHorizonPacked() {
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.LAYOUT_FUNCTION_BUTTON;
    }

    protected void defineView() {
        mRootLayout = (LinearLayout) getView().findViewById(ViewIds.ROOT_LAYOUT);
        mImage = (ImageView) getView().findViewById(ViewIds.IMAGE);
        mBadge = (TextView) getView().findViewById(ViewIds.BADGE);
        mTitle = (TextView) getView().findViewById(ViewIds.TITLE_TEXT);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public LinearLayout getRootLayout() {
        return mRootLayout;
    }

    public GradientDrawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    public FunctionButton setImagePadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        mImage.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        return this;
    }

    public FunctionButton setImageHeightAndWidth(int h, int w) {
        // Assumes the image's parent is a RelativeLayout; any other parameter type makes this cast
        // throw ClassCastException. The parameters are changed in place.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
        param.height = h;
        param.width = w;
        return this;
    }

    public FunctionButton setBackgroundColor(int color) {
        mBackgroundDrawable.setColor(color);
        return this;
    }

    public FunctionButton setPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        mRootLayout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        return this;
    }

    public FunctionButton setNormalImage(int bitmapId) {
        mNormalImageResId = bitmapId;
        updateIsSelected();
        return this;
    }

    public FunctionButton setSelectedImage(int bitmapId) {
        mSelectedImageResId = bitmapId;
        updateIsSelected();
        return this;
    }

    public FunctionButton setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
        updateIsSelected();
        return this;
    }

    /**
     * A resid of 0 leaves the current title unchanged.
     */
    public FunctionButton setTitleText(int resid) {
        if (resid != 0) {
            mTitle.setText(resid);
        }
        return this;
    }

    public FunctionButton setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    /**
     * resId names a dimension, applied as pixels; 0 keeps the current size.
     */
    public FunctionButton setTitleTextSize(int resId) {
        if (resId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public FunctionButton setTitleTextNormalColor(int titleTextColor) {
        mNormalTextColor = titleTextColor;
        updateIsSelected();
        return this;
    }

    public FunctionButton setTitleTextSelectedColor(int titleTextColor) {
        mSelectedTextColor = titleTextColor;
        updateIsSelected();
        return this;
    }

    public FunctionButton setBackgroundCornerRadius(int radius) {
        mBackgroundDrawable.setCornerRadius(radius);
        return this;
    }

    public FunctionButton setOnclickListener(View.OnClickListener onClickListener) {
        mRootLayout.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Also stores the flag returned by getBadgeNumberVisibility, which starts false; the badge
     * text itself is not changed here.
     */
    public FunctionButton setBadgeNumberVisibility(boolean isVisible) {
        mIsBadgeVisibility = isVisible;
        if (isVisible) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }
        return this;
    }

    public boolean getBadgeNumberVisibility() {
        return mIsBadgeVisibility;
    }

    /**
     * Loads the image straight into the view through ImageHelper without touching
     * mNormalImageResId. A later updateIsSelected call with a non-zero resource id for the current
     * state draws that resource over it.
     */
    public FunctionButton setNormalImage(String imagePath) {
        ImageHelper.loadImage(mContext, mImage, imagePath);
        return this;
    }
}
