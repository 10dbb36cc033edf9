/*
 * Fills the image-and-content slots of ImageContentView with a sized left image and a
 * title/subtitle block, on a related-link background with a right indicator. The image and text
 * views are created only when getLeftImageView and getContentView run, and those calls store them
 * in fields. Every setter here writes to those fields, so it needs the matching getter to have run
 * first. Each getter call builds new views and replaces the fields, so later setters reach only
 * the newest ones.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.DimenIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.helper.ImageHelper;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RelatedLinkItem extends ImageContentView
{
    private ImageView mImageView;
    private LinearLayout mContentView;
    private TextView mTitleText;
    private TextView mSubtitleText;

    public RelatedLinkItem(Context context)
    {
        super(context);

        getRootLayout().setBackground(DrawableFactory.getInstance().createRelatedLinkBackground());
        // The indicator drawable is looked up by name through the app config.
        setIndicatorImage(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));
    }

    private LinearLayout setContentView()
    {
        // Inflated against the container so its layout params apply, but not attached; attaching
        // is left to the caller of getContentView.
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutIds.relatedLinkContent, getContentViewContainer(), false);
        mTitleText = (TextView) mContentView.findViewById(ViewIds.title);
        mTitleText.setTextColor(AppConfigManager.getInstance().getColorValue("common_list_main_text"));
        mSubtitleText = (TextView) mContentView.findViewById(ViewIds.subtitle);
        mSubtitleText.setTextColor(AppConfigManager.getInstance().getColorValue("common_list_second_text"));
        return mContentView;
    }

    private ImageView setLeftImageView()
    {
        // Width and height come from dimension resources in pixels; CENTER_CROP fills that box and
        // crops what overflows.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(DimenIds.relatedLinkImageWidth), mContext.getResources().getDimensionPixelSize(DimenIds.relatedLinkImageHeight));
        mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(layoutParams);
        return mImageView;
    }

    public RelatedLinkItem setSubtitleText(int resId)
    {
        mSubtitleText.setText(resId);
        return this;
    }

    public RelatedLinkItem setTitleText(int resId)
    {
        mTitleText.setText(resId);
        return this;
    }

    public RelatedLinkItem setSubtitleText(String subtitle)
    {
        mSubtitleText.setText(subtitle);
        return this;
    }

    public RelatedLinkItem setTitleText(String title)
    {
        mTitleText.setText(title);
        return this;
    }

    @Override
    public View getContentView()
    {
        return setContentView();
    }

    @Override
    public View getLeftImageView()
    {
        return setLeftImageView();
    }

    @Override
    public ImageContentView setImageBitmap(Bitmap bitmap)
    {
        // Returns the base type, so a chain after this call can only use ImageContentView methods.
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageContentView setImageResource(int resId)
    {
        mImageView.setImageResource(resId);
        return this;
    }

    public RelatedLinkItem setImageUrl(String imageUrl)
    {
        // Rounds only the left corners of the loaded image.
        ImageHelper.loadImageWithCorner(mContext, mImageView, imageUrl, RoundedCornersTransformation.CornerType.LEFT);
        return this;
    }
}
