/*
 * Builds a menu list item with a left image and three text lines (a title, a subtitle and an
 * emphasized line), each coloured from AppConfigManager. The constructor only sets a rounded root
 * background and sets no indicator image. Each call to getContentView or getLeftImageView creates
 * new views and overwrites the fields. setImageBitmap and setImageResource act on the last
 * ImageView built, so getLeftImageView must run before them.
 */
package app.menu.view;

import config.AppConfigManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.drawables.DrawableFactory;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmmenu.MenuLayoutResources;
import com.ixvovo.mmrmmenu.MenuMiscResources;
import com.ixvovo.mmrmmenu.MenuViewResources;

public class ImageTextItemView extends ImageContentView {

    private LinearLayout contentLayout;
    private TextView titleText;
    private TextView subtitleText;
    private TextView emphasizeText;

    public ImageTextItemView(Context context) {
        super(context);
        getRootLayout().setBackground(DrawableFactory.getInstance().createRoundedADrawable());
    }

    @Override
    public View getContentView() {
        // Inflated from layoutId5 with attachToRoot false, so the container supplies layout params
        // but the view is returned unattached.
        contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(MenuLayoutResources.layoutId5, getContentViewContainer(), false);

        // All three text views are looked up by id in the inflated layout, so layoutId5 must
        // contain these ids for the setTextColor calls below to work.
        titleText = contentLayout.findViewById(MenuViewResources.menuItemTitleId);
        subtitleText = contentLayout.findViewById(MenuViewResources.menuItemSummaryId);
        emphasizeText = contentLayout.findViewById(MenuViewResources.menuItemPriceId);

        contentLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        titleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));
        subtitleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        emphasizeText.setTextColor(AppConfigManager.getInstance().getColor("common_list_emphasize_text"));

        return contentLayout;
    }

    private ImageView setLeftImageView() {
        // wh sets only the width, and the height reads the same menuItemImageSize dimension again,
        // so the image is square.
        int wh = mContext.getResources().getDimensionPixelSize(MenuMiscResources.menuItemImageSize);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                wh,
                mContext.getResources().getDimensionPixelSize(MenuMiscResources.menuItemImageSize));
        leftImageView = new ImageView(mContext);
        leftImageView.setId(MenuViewResources.menuItemImageId);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftImageView.setLayoutParams(layoutParams);
        // This placeholder background stays visible until setImageBitmap or setImageResource fills
        // the view.
        leftImageView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("image_placeholder")));

        return leftImageView;
    }

    private ImageView leftImageView;

    @Override
    public ImageView getLeftImageView() {
        return setLeftImageView();
    }

    @Override
    public ImageTextItemView setImageBitmap(Bitmap bitmap) {
        // Until getLeftImageView has run, leftImageView is null.
        leftImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageTextItemView setImageResource(int resource) {
        leftImageView.setImageResource(resource);
        return this;
    }
}
