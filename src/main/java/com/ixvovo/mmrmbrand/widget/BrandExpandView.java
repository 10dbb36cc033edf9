/*
 * Builds, in code, a RelativeLayout holding an image centered horizontally and a text view on the
 * right edge. Every constructor runs initView, so both children exist before any setter is used.
 * The setters change the children's background, text, color and size. Setters that take a resource
 * id skip zero and leave the current value unchanged. The center image's background can be played
 * and stopped as a frame animation.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BrandExpandView extends RelativeLayout {
    private ImageView mCenterImage;
    private TextView mRightText;

    public BrandExpandView(Context context) {
        super(context);
        initView();
    }

    public BrandExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrandExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Creates the image with wrap-content size and adds it as the first child.
     */
    private void initCenterImage() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        mCenterImage = new ImageView(getContext());
        mCenterImage.setLayoutParams(layoutParams);
        addView(mCenterImage);
    }

    private void initRightText() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        mRightText = new TextView(getContext());
        mRightText.setLayoutParams(layoutParams);
        mRightText.setGravity(Gravity.CENTER);
        addView(mRightText);
    }

    /**
     * The image is added before the text, so the text view is drawn above it where they overlap.
     */
    private void initView() {
        initCenterImage();
        initRightText();
    }

    public ImageView getCenterImage() {
        return mCenterImage;
    }

    public TextView getRightText() {
        return mRightText;
    }

    /**
     * Overloads View.setBackground with a resource id; zero is ignored, so passing 0 keeps
     * whatever background is already set.
     */
    public void setBackground(int resourceId) {
        if(resourceId != 0) {
            setBackgroundResource(resourceId);
        }
    }

    /**
     * A null drawable is ignored; a drawable passed here must be an AnimationDrawable if
     * startCenterImageAnimation or stopCenterImageAnimation will be called later.
     */
    public void setCenterImageAnimation(Drawable background) {
        if(background != null) {
            mCenterImage.setBackground(background);
        }
    }

    public void setRightText(String text) {
        mRightText.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setRightTextBackground(Drawable background) {
        mRightText.setBackground(background);
    }

    public void setRightTextBackground(int background) {
        if(background != 0) {
            mRightText.setBackgroundResource(background);
        }
    }

    /**
     * sizeId is a dimension resource id, not a size; it is resolved to whole pixels and applied in
     * pixel units, so screen density is already accounted for.
     */
    public void setRightTextSize(int sizeId) {
        if(sizeId != 0) {
            mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeId));
        }
    }

    /**
     * Only acts once a background is set; the cast throws ClassCastException if that background is
     * not an AnimationDrawable.
     */
    public void startCenterImageAnimation() {
        if (mCenterImage != null && mCenterImage.getBackground() != null) {
            ((AnimationDrawable) mCenterImage.getBackground()).start();
        }
    }

    public void stopCenterImageAnimation() {
        if (mCenterImage != null && mCenterImage.getBackground() != null) {
            ((AnimationDrawable) mCenterImage.getBackground()).stop();
        }
    }
}
