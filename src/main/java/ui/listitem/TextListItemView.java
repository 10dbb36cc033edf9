/*
 * Builds a text list row on ImageContentView: getContentView inflates item_text_list, binds the
 * title, subtitle, detail and footer texts, an inner root_layout view and an image, and colors
 * them from AppConfigManager. The constructor gives the superclass root the rounded card drawable
 * and fixes the content container's height. The image overrides from the superclass do nothing and
 * return null. The other setters change one bound view and return this, so they need
 * getContentView to have run.
 */
package ui.listitem;

import config.AppConfigManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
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
public class TextListItemView extends ImageContentView {
    /**
     * Bound from root_layout inside the inflated layout, not the superclass root; setRootVisible
     * toggles it.
     */
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    /**
     * Comes from the layout's item_image, unlike ImageListItemView, whose left image is made in
     * code.
     */
    private ImageView leftImage;
    private TextView titleText;
    private TextView subtitleText;
    private TextView detailText;
    private TextView footerText;

    @Override
    public LinearLayout getContentView() {
        return setContentView();
    }

    public TextListItemView(Context context) {
        super(context);
        getRootLayout().setBackground(DrawableFactory.getInstance().createCardRoundedDrawable());
        // Takes the content view container's layout params, clears its top and bottom constraints and sets the height
        // to list_image_width. It then applies these params back to the content view container.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getContentViewContainer().getLayoutParams();
        layoutParams.topToTop = -1;
        layoutParams.bottomToBottom = -1;
        layoutParams.height = mContext.getResources().getDimensionPixelSize(DimenIds.list_image_width);
        // Setting the edited params back is what applies the cleared constraints and new height to
        // the container.
        getContentViewContainer().setLayoutParams(layoutParams);
    }

    private LinearLayout setContentView() {
        // With attachToRoot false the container only supplies layout params, so the returned view
        // is not added here; each call rebinds every field to a new layout.
        contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutIds.item_text_list, getContentViewContainer(), false);
        rootLayout = contentLayout.findViewById(ViewIds.root_layout);
        leftImage = contentLayout.findViewById(ViewIds.item_image);
        titleText = contentLayout.findViewById(ViewIds.tv_title);
        subtitleText = contentLayout.findViewById(ViewIds.tv_subtitle);
        detailText = contentLayout.findViewById(ViewIds.tv_content);
        footerText = contentLayout.findViewById(ViewIds.tv_footer);
        contentLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        subtitleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        footerText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        detailText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        // Only the title takes a resource id resolved by ContextCompat; the other colors are
        // config color values used directly.
        titleText.setTextColor(androidx.core.content.ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_brand_small_text")));
        return contentLayout;
    }

    /**
     * 設置左側圖片路徑
     *
     * @param imageUrl 圖片URL
     */
    public TextListItemView setLeftImageUrl(String imageUrl) {
        // leftImage is null until getContentView has run.
        ImageHelper.loadImage(mContext, this.leftImage, imageUrl);
        return this;
    }

    public TextListItemView setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * GONE removes the root_layout view's space as well as hiding it.
     */
    public TextListItemView setRootVisible(boolean isVisible) {
        if (isVisible) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Ignores the bitmap and returns null, so no setter can be chained after it.
     */
    @Override
    public TextListItemView setImageBitmap(Bitmap bitmap) {
        // Do Nothing
        return null;
    }

    /**
     * Like setImageBitmap, ignores its input and returns null.
     */
    @Override
    public TextListItemView setImageResource(int resId) {
        // Do Nothing
        return null;
    }

    public TextListItemView setDetailText(String detailText) {
        this.detailText.setText(detailText);
        return this;
    }

    public TextListItemView setFooterText(String footerText) {
        this.footerText.setText(footerText);
        return this;
    }

    /**
     * No left image view is supplied; callers get null.
     */
    @Override
    public View getLeftImageView() {
        // Do Nothing
        return null;
    }

    public TextListItemView setSubtitle(String subtitle) {
        this.subtitleText.setText(subtitle);
        return this;
    }

    /**
     * Toggles the inflated item_image; GONE frees its space in the row.
     */
    public TextListItemView setLeftImageVisible(boolean isVisible) {
        if (isVisible) {
            leftImage.setVisibility(View.VISIBLE);
        } else {
            leftImage.setVisibility(View.GONE);
        }
        return this;
    }
}
