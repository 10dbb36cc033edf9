/*
 * Shows a points panel: a title, a point value with its unit, a description and an optional image,
 * inflated from the point_view layout. The constructor looks up every view once, and after that
 * each chained setter writes straight to one view. Text size setters take dimension resource ids
 * and apply them as exact pixels, ignoring 0. The image keeps its layout visibility until an image
 * setter gives it content or the visibility setter changes it.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.BaseField;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;

public class PointView extends BaseField {

    protected RelativeLayout mRootLayout;
    protected ImageView mPointImage;
    protected TextView mTitle;
    protected TextView mPoint;
    protected TextView mPointUnit;
    protected TextView mDescription;
    /**
     * Kept for resource lookups and image loading.
     */
    private Context mContext;

    public PointView(Context context) {
        super(context);
        mContext = context;
        // Views must be bound before any setter runs, since every setter uses them directly.
        defineView();
    }

    protected void defineView() {
        mRootLayout = (RelativeLayout) getView().findViewById(R.id.root_layout);
        mPointImage = (ImageView) getView().findViewById(R.id.point_image);
        mTitle = (TextView) getView().findViewById(R.id.title);
        mPoint = (TextView) getView().findViewById(R.id.point);
        mPointUnit = (TextView) getView().findViewById(R.id.point_unit);
        mDescription = (TextView) getView().findViewById(R.id.description);
    }

    /**
     * The getters hand out the views themselves, for changes the setters do not cover.
     */
    public TextView getDescription() {
        return mDescription;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.point_view;
    }

    public TextView getPoint() {
        return mPoint;
    }

    public RelativeLayout getRootLayout() {
        return mRootLayout;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Takes a drawable resource id for the whole panel background.
     */
    public PointView setBackgroundDrawable(int drawableResId) {
        mRootLayout.setBackgroundResource(drawableResId);
        return PointView.this;
    }

    public PointView setBackgroundDrawable(Drawable drawable) {
        mRootLayout.setBackground(drawable);
        return PointView.this;
    }

    public PointView setDescriptionText(int textId) {
        mDescription.setText(textId);
        return PointView.this;
    }

    public PointView setDescriptionText(String text) {
        mDescription.setText(text);
        return PointView.this;
    }

    public PointView setDescriptionTextColor(int textColor) {
        mDescription.setTextColor(textColor);
        return PointView.this;
    }

    public PointView setDescriptionTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            // getDimensionPixelSize rounds the dimension to whole pixels, and COMPLEX_UNIT_PX
            // keeps TextView from scaling it again.
            mDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return PointView.this;
    }

    public PointView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return PointView.this;
    }

    /**
     * The int goes to TextView.setText(int), which reads it as a string resource id, not as a
     * number to show; pass a String for a literal value.
     */
    public PointView setPointText(int point) {
        mPoint.setText(point);
        return PointView.this;
    }

    public PointView setPointText(String point) {
        mPoint.setText(point);
        return PointView.this;
    }

    public PointView setPointImageRes(int imageResId) {
        // An id of 0 is ignored and leaves both the image and its visibility unchanged; any other
        // id also makes the image visible.
        if (imageResId != 0) {
            setPointImageVisibility(true);
            mPointImage.setImageResource(imageResId);
        }
        return PointView.this;
    }

    public PointView setPointImageUrl(String imageUrl) {
        // Null or empty URLs are ignored; otherwise the image is made visible before loading
        // starts.
        if (!TextUtils.isEmpty(imageUrl)) {
            setPointImageVisibility(true);
            ImageHelper.loadImage(mContext, mPointImage, imageUrl);
        }
        return PointView.this;
    }

    public PointView setPointImageVisibility(boolean isDisplay) {
        if (isDisplay) {
            mPointImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden image takes no space in the layout.
            mPointImage.setVisibility(View.GONE);
        }
        return PointView.this;
    }

    public PointView setPointTextColor(int textColor) {
        mPoint.setTextColor(textColor);
        return PointView.this;
    }

    public PointView setPointTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return PointView.this;
    }

    public PointView setPointUnitText(int textId) {
        mPointUnit.setText(textId);
        return PointView.this;
    }

    public PointView setPointUnitText(String text) {
        mPointUnit.setText(text);
        return PointView.this;
    }

    public PointView setPointUnitTextColor(int textColor) {
        mPointUnit.setTextColor(textColor);
        return PointView.this;
    }

    public PointView setPointUnitTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mPointUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return PointView.this;
    }

    public PointView setTitleText(int textId) {
        mTitle.setText(textId);
        return PointView.this;
    }

    public PointView setTitleText(String text) {
        mTitle.setText(text);
        return PointView.this;
    }

    public PointView setTitleTextColor(int textColor) {
        mTitle.setTextColor(textColor);
        return PointView.this;
    }

    public PointView setTitleTextSize(int textSizeResId) {
        if (textSizeResId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeResId));
        }
        return PointView.this;
    }
}
