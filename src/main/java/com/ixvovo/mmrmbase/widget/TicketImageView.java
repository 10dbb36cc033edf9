/*
 * Builds a layered ticket image from an inflated frame layout: the main picture, a colored mask
 * view, two top corner icons, a centered mask image or mask text, and a bottom description line.
 * The mask view's color and corner rounding come from one GradientDrawable, created once and set
 * as its background. setMaskColor, clearMaskColor and setMaskCorner all change that same object in
 * place. setMaskImage and setMaskText each hide the other view when they apply, and clearMaskImage
 * hides the mask image. The main image can be set directly or combined with a placeholder resource
 * through WebContentLoader.overlay.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StyleableIds;
import com.ixvovo.mmrmbase.ViewIds;

import java.util.Arrays;

import app.ui.util.WebContentLoader;

public class TicketImageView extends FrameLayout {
    private ImageView mImageView;
    /**
     * The shared mask background whose fill color and corner radii the mask methods modify.
     */
    private GradientDrawable mMaskDrawable;
    private View mMaskColorView;
    private ImageView mTopLeftIcon;
    private ImageView mTopRightIcon;
    private ImageView mMaskImageView;
    private TextView mMaskTextView;
    private TextView mBottomDescriptionTextView;

    private int mCornerType;

    public static final int CORNER_NONE = 0;
    public static final int CORNER_ALL = 1;
    public static final int CORNER_TOP = 2;
    public static final int CORNER_BOTTOM = 3;
    public static final int CORNER_LEFT = 4;
    public static final int CORNER_RIGHT = 5;


    /**
     * Limits, for annotation checking, the type argument of setMaskCorner to the six CORNER
     * constants.
     */
    @IntDef({CORNER_NONE, CORNER_ALL, CORNER_TOP, CORNER_BOTTOM, CORNER_LEFT, CORNER_RIGHT})
    public @interface MaskCornerType {
    }

    public TicketImageView(Context context) {
        super(context);
        // With null attrs no maskColor attribute is read, so the mask keeps the GradientDrawable's
        // initial fill.
        initView(context, null, 0);

    }

    public TicketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TicketImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as the root makes the layout's views children of this frame, so the
        // findViewById lookups below resolve.
        inflate(getContext(), LayoutIds.ticketImageView, this);
        mImageView = findViewById(ViewIds.imageView);
        mMaskColorView = findViewById(ViewIds.maskColorView);
        mTopLeftIcon = findViewById(ViewIds.topLeftIcon);
        mTopRightIcon = findViewById(ViewIds.topRightIcon);
        mMaskImageView = findViewById(ViewIds.maskImageView);
        mMaskTextView = findViewById(ViewIds.maskTextView);
        mBottomDescriptionTextView = findViewById(ViewIds.bottomDescriptionTextView);
        // CENTER_CROP fills the whole frame and trims any excess instead of letting the image
        // leave empty bands.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder color sits behind the image, so it shows while no image is set or where
        // the image is transparent.
        mImageView.setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("image_placeholder")));
        mBottomDescriptionTextView.setTextColor(AppConfigManager.getInstance().getColor("mask_text"));
        // Created once here; later color or corner changes alter this instance, and the mask view
        // redraws with them.
        mMaskDrawable = new GradientDrawable();
        mMaskDrawable.setShape(GradientDrawable.RECTANGLE);
        mMaskColorView.setBackground(mMaskDrawable);

        if (attrs != null) {
            TypedArray maskColor = context.obtainStyledAttributes(attrs, StyleableIds.TicketImageView, defStyleAttr, 0);
            // Without the attribute the default is 0, which as an ARGB color is fully transparent.
            int color = maskColor.getColor(StyleableIds.TicketImageView_maskColor, 0);
            maskColor.recycle();
            setMaskColor(color);
        }
    }

    public void clearMaskColor() {
        // Zeroes the fill color only; the corner radii set earlier remain.
        mMaskDrawable.setColor(0x0);
    }

    public void clearMaskCorner() {
        // CORNER_NONE produces eight zero radii, giving square corners.
        setMaskCorner(CORNER_NONE, 0);
    }

    public void clearMaskImage() {
        mMaskImageView.setVisibility(GONE);
        // Resource 0 drops the current drawable as well as hiding the view.
        mMaskImageView.setImageResource(0);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public ImageView getMaskImageView() {
        return mMaskImageView;
    }

    public TextView getMaskTextView() {
        return mMaskTextView;
    }

    public ImageView getTopLeftIconImageView() {
        return mTopLeftIcon;
    }

    public ImageView getTopRightIconImageView() {
        return mTopRightIcon;
    }

    public void setBottomDescriptionText(String text) {
        mBottomDescriptionTextView.setText(text);
    }

    public void setBottomDescriptionText(@StringRes int resId) {
        if (resId != 0) {
            mBottomDescriptionTextView.setText(resId);
        }
    }

    public void setBottomDescriptionTextColor(int bottomDescriptionTextColor) {
        mBottomDescriptionTextView.setTextColor(bottomDescriptionTextColor);
    }

    public void setBottomDescriptionTextSize(@DimenRes int bottomDescriptionTextSize) {
        if (bottomDescriptionTextSize != 0) {
            mBottomDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(bottomDescriptionTextSize));
        }
    }

    public void setBottomDescriptionTextViewBackgroundColor(@ColorInt int color) {
        mBottomDescriptionTextView.setBackgroundColor(color);
    }

    /**
     * false uses GONE, so the description takes no space in the layout.
     */
    public void setBottomDescriptionTextViewVisibility(boolean visibility) {
        if (visibility) {
            mBottomDescriptionTextView.setVisibility(VISIBLE);
        }
        else{
            mBottomDescriptionTextView.setVisibility(GONE);
        }
    }

    public void setImageBitmap(Bitmap bitmap, @DrawableRes int placeholderImageRes) {
        if (placeholderImageRes != 0) {
            // With a placeholder, the decoded placeholder bitmap is combined with the given
            // bitmap, and the decoded copy is recycled right after the combined result is set.
            Bitmap overlay = BitmapFactory.decodeResource(getResources(), placeholderImageRes);
            mImageView.setImageBitmap(WebContentLoader.overlay(bitmap, overlay));
            overlay.recycle();
        } else {
            // Without a placeholder, the bitmap is shown unchanged.
            mImageView.setImageBitmap(bitmap);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap, 0);
    }

    public void setImageResource(@DrawableRes int imageRes) {
        setImageResource(imageRes, 0);
    }

    /**
     * An imageRes of 0 is ignored entirely, even when a placeholder is given.
     */
    public void setImageResource(@DrawableRes int imageRes, @DrawableRes int placeholderImageRes) {
        if (imageRes != 0) {
            if (placeholderImageRes != 0) {
                // Both resources are decoded to bitmaps here because the overlay call works on
                // Bitmap objects rather than resource ids.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageRes);
                Bitmap overlay = BitmapFactory.decodeResource(getResources(), placeholderImageRes);
                mImageView.setImageBitmap(WebContentLoader.overlay(bitmap, overlay));
            } else {
                // With no placeholder, the ImageView loads the resource directly and no bitmap is
                // decoded in this class.
                mImageView.setImageResource(imageRes);
            }
        }
    }

    public void setMaskColor(@ColorInt int maskColor) {
        mMaskDrawable.setColor(maskColor);
    }

    public void setMaskCorner(int corner) {
        // The one-argument form rounds all four corners with the same radius.
        setMaskCorner(CORNER_ALL, corner);
    }

    public void setMaskCorner(@MaskCornerType int type, int corner) {
        // Radii come in (x, y) pairs: top-left, top-right, bottom-right, bottom-left.
        float[] maskRoundCorner;
        // For example, CORNER_TOP with a corner of 12 gives {12,12,12,12,0,0,0,0}, which rounds
        // only the top-left and top-right corners.
        switch (type) {
            case CORNER_ALL:
                maskRoundCorner = new float[8];
                Arrays.fill(maskRoundCorner, corner);
                break;
            case CORNER_TOP:
                maskRoundCorner = new float[]{corner, corner, corner, corner,
                        0, 0,
                        0, 0};
                break;
            case CORNER_BOTTOM:
                maskRoundCorner = new float[]{0, 0,
                        0, 0,
                        corner, corner,
                        corner, corner};
                break;
            case CORNER_LEFT:
                maskRoundCorner = new float[]{corner, corner,
                        0, 0,
                        0, 0,
                        corner, corner};
                break;
            case CORNER_RIGHT:
                maskRoundCorner = new float[]{0, 0,
                        corner, corner,
                        corner, corner,
                        0, 0};
                break;
            case CORNER_NONE:
                maskRoundCorner = new float[8];
                Arrays.fill(maskRoundCorner, 0);
                break;
            default:
                // Any value outside the constants falls back to square corners, the same as
                // CORNER_NONE.
                maskRoundCorner = new float[8];
                Arrays.fill(maskRoundCorner, 0);
                break;
        }
        mMaskDrawable.setCornerRadii(maskRoundCorner);
    }

    /**
     * An id of 0 changes nothing, leaving the current mask image and text visibility as they are.
     */
    public void setMaskImage(@DrawableRes int resId) {
        if (resId != 0) {
            mMaskImageView.setVisibility(VISIBLE);
            mMaskTextView.setVisibility(GONE);
            mMaskImageView.setImageResource(resId);
        }
    }

    /**
     * Unlike the int overload, this always switches to the text view, even for a null or empty
     * string.
     */
    public void setMaskText(String text) {
        mMaskImageView.setVisibility(GONE);
        mMaskTextView.setVisibility(VISIBLE);
        mMaskTextView.setText(text);
    }

    public void setMaskText(@StringRes int resId) {
        if (resId != 0) {
            mMaskImageView.setVisibility(GONE);
            mMaskTextView.setVisibility(VISIBLE);
            mMaskTextView.setText(resId);
        }
    }

    public void setMaskTextColor(@ColorInt int color) {
        mMaskTextView.setTextColor(color);
    }

    public void setMaskTextSize(@DimenRes int textSize) {
        if (textSize != 0) {
            // The dimension is converted to whole pixels and applied as px so it is not scaled a
            // second time.
            mMaskTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSize));
        }
    }

    public void setTopLeftIconImage(@DrawableRes int imageRes) {
        if (imageRes != 0) {
            mTopLeftIcon.setImageResource(imageRes);
        }
    }

    /**
     * Behaves like setTopLeftIconImage for the other corner: an id of 0 is ignored.
     */
    public void setTopRightIconImageRes(@DrawableRes int imageRes) {
        if (imageRes != 0) {
            mTopRightIcon.setImageResource(imageRes);
        }
    }
}
