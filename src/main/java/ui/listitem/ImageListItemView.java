/*
 * Builds a card-style list row on ImageContentView with title, subtitle, detail and footer texts,
 * a separator line, a right image and a left image made in code. getContentView inflates
 * item_image_list, binds the views and colors them from AppConfigManager, and getLeftImageView
 * creates the left ImageView. These are the only places the fields are set, so the setters need
 * those methods to have run first. Every setter returns this for chaining.
 */
package ui.listitem;

import config.AppConfigManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawables.DrawableFactory;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmstore.DimenIds;
import com.ixvovo.mmrmstore.ViewIds;
import com.ixvovo.mmrmstore.LayoutIds;

/**
 * =============================================================
 * 標題-副標題-描述-註解型List
 * 包含項目：
 * 圖片(選填)-標題-副標題-描述-註解
 * =============================================================
 **/
public class ImageListItemView extends ImageContentView {
    /**
     * Replaced by each getContentView call, so it and the bound views refer to the latest inflated
     * layout.
     */
    private LinearLayout rootLayout;
    /**
     * Set only by setLeftImageView; the bitmap, resource and URL setters for the left image use
     * it.
     */
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView titleText;
    private TextView subtitleText;
    private TextView detailText;
    private TextView footerText;
    private View separatorLine;

    @Override
    public LinearLayout getContentView() {
        // Inflates and binds a fresh layout on every call rather than reusing the previous one.
        return setContentView();
    }

    public ImageListItemView(Context context) {
        super(context);
        getRootLayout().setBackground(DrawableFactory.getInstance().createCardRoundedDrawable());
        setIndicatorImage(AppConfigManager.getInstance().getIcon("btn_listcore_indicatorright_std_n"));
    }

    private LinearLayout setContentView() {
        // With attachToRoot false the container only supplies layout params; the returned view is
        // not added to it here.
        rootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutIds.item_image_list, getContentViewContainer(), false);
        // The layout's item_image is the right image; the left image is not part of this layout.
        rightImage = rootLayout.findViewById(ViewIds.item_image);
        titleText = rootLayout.findViewById(ViewIds.tv_title);
        subtitleText = rootLayout.findViewById(ViewIds.tv_content);
        detailText = rootLayout.findViewById(ViewIds.tv_detail);
        footerText = rootLayout.findViewById(ViewIds.tv_footer);
        separatorLine = rootLayout.findViewById(ViewIds.separator_line);

        // getColor returns a color value used as is, while the text and separator colors come from
        // resource ids that ContextCompat resolves against mContext.
        rootLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("foreground_main"));
        titleText.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")));
        subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")));
        detailText.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")));
        footerText.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")));
        separatorLine.setBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_separate_line")));

        return rootLayout;
    }

    /**
     * 製作左側圖片的Component
     */
    private ImageView setLeftImageView() {
        // Width and height come from the list image dimens in pixels, so the left image has a
        // fixed size.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(mContext.getResources()
                .getDimensionPixelSize(DimenIds.list_image_width), mContext.getResources().getDimensionPixelSize(DimenIds.list_image_height));
        leftImage = new ImageView(mContext);
        // Gives the view made in code the left_image id so id lookups can find it once it is
        // attached.
        leftImage.setId(ViewIds.left_image);
        // CENTER_CROP scales the image to fill the fixed box while keeping its aspect ratio,
        // cropping the overflow.
        leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftImage.setLayoutParams(frameLayoutParams);
        return leftImage;
    }

    @Override
    public ImageView getLeftImageView() {
        // Each call builds a new ImageView and replaces leftImage, so image setters reach only the
        // most recent one.
        return setLeftImageView();
    }

    @Override
    public ImageListItemView setImageBitmap(Bitmap bitmap) {
        leftImage.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageListItemView setImageResource(int resId) {
        leftImage.setImageResource(resId);
        return this;
    }

    /**
     * Hiding collapses the container with GONE and resizes the content container: its top and bottom
     * constraints are cleared and its height set to list_image_height. Showing the container again restores only its
     * visibility, not those layout params.
     */
    public ImageListItemView setLeftContainerVisible(boolean isVisible) {
        if (isVisible) {
            getLeftImageContainer().setVisibility(View.VISIBLE);
        } else {
            getLeftImageContainer().setVisibility(View.GONE);
            // The cast assumes the content container holds ConstraintLayout params; the object is
            // edited in place and set back so the change is applied.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getContentViewContainer().getLayoutParams();
            layoutParams.topToTop = -1;
            layoutParams.bottomToBottom = -1;
            // Matching list_image_height keeps the text area as tall as a left image would be.
            layoutParams.height = mContext.getResources().getDimensionPixelSize(DimenIds.list_image_height);
            getContentViewContainer().setLayoutParams(layoutParams);
        }
        return this;
    }

    public ImageListItemView setSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
        return this;
    }

    /**
     * Takes a color value, not a resource id, and overrides the config color until getContentView
     * runs again.
     */
    public ImageListItemView setSubtitleColor(int subtitleColor) {
        subtitleText.setTextColor(subtitleColor);
        return this;
    }

    public ImageListItemView setFooterText(String footerText) {
        this.footerText.setText(footerText);
        return this;
    }

    public ImageListItemView setFooterColor(int footerColor) {
        footerText.setTextColor(footerColor);
        return this;
    }

    /**
     * 設置左側圖片路徑
     *
     * @param imageUrl 圖片URL
     */
    public ImageListItemView setLeftImageUrl(String imageUrl) {
        // Loads into the left image built by getLeftImageView, so that method must be called
        // first.
        ImageHelper.loadImage(mContext, this.leftImage, imageUrl);
        return this;
    }

    public ImageListItemView setDetailText(String detailText) {
        this.detailText.setText(detailText);
        return this;
    }

    public ImageListItemView setDetailColor(int detailColor) {
        this.detailText.setTextColor(detailColor);
        return this;
    }

    /**
     * 設置右側圖片路徑
     *
     * @param imageUrl 圖片URL
     */
    public ImageListItemView setRightImageUrl(String imageUrl) {
        // Loads into the right image bound from item_image by getContentView.
        ImageHelper.loadImage(mContext, this.rightImage, imageUrl);
        return this;
    }

    public ImageListItemView setRightImageVisible(boolean isVisible) {
        if (isVisible) {
            rightImage.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the right image's space from the row, unlike INVISIBLE.
            rightImage.setVisibility(View.GONE);
        }
        return this;
    }

    public ImageListItemView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ImageListItemView setTitleColor(int titleColor) {
        titleText.setTextColor(titleColor);
        return this;
    }
}
