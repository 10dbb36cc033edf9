/*
 * Builds a ticket-shaped row on top of ImageContentView. It has a left image panel
 * (TicketImageView) and a content panel (TicketDescriptionView with label, title, icon and
 * key-value rows). Each panel is wrapped in a MaskableFrameLayout whose mask drawable can be
 * changed. Both panels are inflated lazily in getLeftImageView and getContentView, which build
 * them once and return the container. Most setters forward to mImageView or mContentView and
 * return this for chaining. Those fields stay null until the matching getter has built its panel,
 * so the getter has to run before the setters.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

public class TicketView extends ImageContentView {

    /**
     * Mask wrapper that holds mContentView; both fields are assigned together in setContentView.
     */
    private MaskableFrameLayout mContentContainer;

    private TicketDescriptionView mContentView;

    /**
     * Mask wrapper that holds mImageView; both fields are assigned together in setLeftLayout.
     */
    private MaskableFrameLayout mImageContainer;

    private TicketImageView mImageView;

    public TicketView setBottomDescriptionText(String text) {
        this.mImageView.setBottomDescriptionText(text);
        return this;
    }

    public TicketView setLabelText(@StringRes int resId) {
        this.mContentView.setLabelText(resId);
        return this;
    }

    public TicketView setTitleText(@StringRes int resId) {
        this.mContentView.setTitleText(resId);
        return this;
    }

    @Override
    public MaskableFrameLayout getContentView() {
        // Builds the panel only on the first call; later calls return the same container.
        if (this.mContentView == null) {
            setContentView();
        }
        return this.mContentContainer;
    }

    @Override
    public MaskableFrameLayout getLeftImageView() {
        // Same lazy rule as getContentView: inflate once, then reuse the stored container.
        if (this.mImageView == null) {
            setLeftLayout();
        }
        return this.mImageContainer;
    }

    public TicketView setBottomDescriptionText(@StringRes int resId) {
        this.mImageView.setBottomDescriptionText(resId);
        return this;
    }

    @Override
    public TicketView setImageBitmap(Bitmap bitmap) {
        this.mImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public TicketView setImageResource(@DrawableRes int resId) {
        this.mImageView.setImageResource(resId);
        return this;
    }

    public TicketView setLabelText(String labelText) {
        this.mContentView.setLabelText(labelText);
        return this;
    }

    public TicketView setTitleText(String text) {
        this.mContentView.setTitleText(text);
        return this;
    }

    public TicketView setImageBitmap(Bitmap bitmap, int size) {
        this.mImageView.setImageBitmap(bitmap, size);
        return this;
    }

    public TicketView setImageResource(@DrawableRes int resId, int size) {
        this.mImageView.setImageResource(resId, size);
        return this;
    }

    public TicketView(Context context) {
        super(context);
        // Runs after super so that the base view exists; the indicator is hidden for every ticket
        // row.
        setIndicatorVisibility(false);
    }

    private void setContentView() {
        // The parent is passed with attachToRoot false, so the layout params from the XML are
        // generated for that parent, but the container is not added to it here.
        this.mContentContainer = (MaskableFrameLayout) LayoutInflater.from(this.mContext)
                .inflate(LayoutIds.ticketContent, getContentViewContainer(), false);
        this.mContentContainer.setId(ViewIds.ticketContentContainer);

        this.mContentView = mContentContainer.findViewById(ViewIds.ticketDescriptionView);

        // The horizontal padding is read in whole pixels and applied on the left and right only;
        // top and bottom padding are zero.
        int padding = this.mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.ticketHorizontalPadding);
        this.mContentView.setGravity(Gravity.CENTER_VERTICAL);
        this.mContentView.setPadding(padding, 0, padding, 0);

        // Color names are mapped to resource ids by AppConfigManager and then resolved to color
        // values with ContextCompat.getColor. The label gets the brand small-text color, the title
        // the main list color, and the key-value rows the secondary color.
        this.mContentView
                .setLabelTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_brand_small_text")));
        this.mContentView.setLabelTextSize(MmrmBaseDrawableIds.ticketTextSize);

        this.mContentView.setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")));
        this.mContentView.setTitleTextSize(MmrmBaseDrawableIds.ticketTextSize);
        this.mContentView.setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")));

        this.mContentView.setKeyValueTextSize(MmrmBaseDrawableIds.ticketKeyValueTextSize);

        this.mContentView.getKeyValueView().setKeyTextWidthByTextLength(0);

        // A color resource id is passed as a background resource, which Android turns into a solid
        // color drawable.
        this.mContentView.setBackgroundResource(AppConfigManager.getInstance().getColorResId("common_list_background"));
    }

    private void setLeftLayout() {
        this.mImageContainer = (MaskableFrameLayout) LayoutInflater.from(this.mContext)
                .inflate(LayoutIds.ticketImage, getLeftImageContainer(), false);
        this.mImageContainer.setId(ViewIds.ticketImageContainer);

        this.mImageView = this.mImageContainer.findViewById(ViewIds.ticketImageView);
        // CENTER_CROP keeps the aspect ratio, fills the whole image area and crops whatever
        // overflows.
        this.mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public TicketDescriptionView getDescriptionView() {
        return this.mContentView;
    }

    public TicketImageView getTicketImageView() {
        return this.mImageView;
    }

    public TicketView setBottomDescriptionTextColor(@ColorInt int color) {
        this.mImageView.setBottomDescriptionTextColor(color);
        return this;
    }

    public TicketView setBottomDescriptionTextSize(int size) {
        this.mImageView.setBottomDescriptionTextSize(size);
        return this;
    }

    public TicketView setBottomDescriptionTextViewBackgroundColor(@ColorInt int color) {
        this.mImageView.setBottomDescriptionTextViewBackgroundColor(color);
        return this;
    }

    public TicketView setBottomDescriptionTextViewVisibility(boolean isVisible) {
        this.mImageView.setBottomDescriptionTextViewVisibility(isVisible);
        return this;
    }

    public TicketView setContentViewBackgroundColor(@ColorInt int color) {
        this.mContentView.setBackgroundColor(color);
        return this;
    }

    public TicketView setContentViewMask(@DrawableRes int resId) {
        // mContentContainer is null until getContentView has run.
        this.mContentContainer.setMask(resId);
        return this;
    }

    public TicketView setIconImage(@DrawableRes int resId) {
        this.mContentView.setIconImage(resId);
        return this;
    }

    public TicketView setIconImageUrl(String imageUrl) {
        // A null or empty URL is skipped, so the icon keeps its current image.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageHelper.loadImage(this.mContext, this.mContentView.getIcon(), imageUrl);
        }
        return this;
    }

    public TicketView setKeyValueData(List<KeyValueBean> keyValueDataList) {
        // The list is stored before buildKeyValue is called, so the rows are rebuilt from this
        // list rather than from the previous one.
        this.mContentView.setKeyValueDataList(keyValueDataList);
        this.mContentView.buildKeyValue();
        return this;
    }

    public TicketView setLeftLayoutMask(@DrawableRes int resId) {
        this.mImageContainer.setMask(resId);
        return this;
    }

    public TicketView setLeftLayoutSize(int width, int height) {
        // The params exist once getLeftImageView has run, because inflating with a parent
        // generates them. They are edited in place and not reassigned with setLayoutParams. The
        // values are pixels, or the MATCH_PARENT and WRAP_CONTENT constants.
        ViewGroup.LayoutParams layoutParams = this.mImageContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        return this;
    }
}
