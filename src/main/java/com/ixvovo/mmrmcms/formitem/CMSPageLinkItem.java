/*
 * A list row with a square, center-cropped image on the left and a title and subtitle stacked
 * beside it, drawn over a rounded background with a right-pointing indicator. The base view gets
 * its two parts from getContentView and getLeftImageView. Each of these builds a new view and
 * stores it in a field. All text and image setters write through those fields, so both getters
 * must have run before any setter is called, or the fields are still null.
 */
package com.ixvovo.mmrmcms.formitem;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import app.cms.DimenIds;
import app.cms.IdIds;
import app.cms.LayoutIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CMSPageLinkItem extends ImageContentView {


    private TicketImageView mImageView;

    private LinearLayout mContentView;
    private TextView mTitleText;
    private TextView mSubtitleText;

    /**
     * Takes a string resource id, which TextView.setText(int) resolves; the String overload
     * further down sets literal text instead.
     */
    public CMSPageLinkItem setSubtitleText(int subtitle) {
        mSubtitleText.setText(subtitle);
        return this;
    }

    public CMSPageLinkItem setTitleText(int title) {
        mTitleText.setText(title);
        return this;
    }

    @Override
    public LinearLayout getContentView() {
        // Every call inflates a new layout and replaces mTitleText and mSubtitleText, so the text
        // setters act only on the view returned most recently.
        return setContentView();
    }

    @Override
    public TicketImageView getLeftImageView() {
        // Like getContentView, every call creates a new image view and replaces mImageView, so the
        // image setters reach only the last one returned.
        return setLeftImageView();
    }

    @Override
    public CMSPageLinkItem setImageBitmap(Bitmap bm) {
        mImageView.setImageBitmap(bm);
        return this;
    }

    @Override
    public CMSPageLinkItem setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    public CMSPageLinkItem(Context context) {
        super(context);
        // Runs after super(context), so the root layout already exists when its background and the
        // indicator image are applied.
        getRootLayout().setBackground(DrawableFactory.getInstance().createRoundedADrawable());
        setIndicatorImage(AppConfigManager.getInstance().getDrawableRes("btn_listcore_indicatorright_std_n"));
    }

    private LinearLayout setContentView(){
        // The container is passed so its layout params apply; with attachToRoot false the inflated
        // view is returned unattached.
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutIds.cms_page_link_content, getContentViewContainer(), false);

        mTitleText = mContentView.findViewById(IdIds.title_text);
        mSubtitleText = mContentView.findViewById(IdIds.subtitle_text);

        return mContentView;
    }

    private TicketImageView setLeftImageView() {
        // Width and height both come from left_image_size, so the image box is always square.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(DimenIds.left_image_size),
                mContext.getResources().getDimensionPixelSize(DimenIds.left_image_size));
        mImageView = new TicketImageView(mContext);
        mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(params);
        return mImageView;
    }

    public CMSPageLinkItem setImageUrl(String url) {
        // Only the left-side corners are rounded. The image is loaded into the inner ImageView,
        // not the TicketImageView wrapper.
        ImageHelper.loadImageWithCorner(mContext, mImageView.getImageView(), url, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }

    public CMSPageLinkItem setSubtitleText(String text){
        mSubtitleText.setText(text);
        return this;
    }

    public CMSPageLinkItem setSubtitleTextColor(int color){
        mSubtitleText.setTextColor(color);
        return this;
    }

    public CMSPageLinkItem setTitleText(String text){
        mTitleText.setText(text);
        return this;
    }

    public CMSPageLinkItem setTitleTextColor(int color){
        mTitleText.setTextColor(color);
        return this;
    }

}
