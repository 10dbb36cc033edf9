/*
 * Builds a menu list item with a left image and one title line, coloured from AppConfigManager.
 * The constructor gives the root layout a rounded background and sets a right indicator image.
 * getContentView and getLeftImageView build a fresh view on each call and keep it in a field.
 * setImageBitmap and setImageResource write into the kept leftImageView, so getLeftImageView must
 * have run before them.
 */
package app.menu.view;

import config.AppConfigManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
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

public class ImageItemView extends ImageContentView {

    private LinearLayout contentLayout;
    private TextView titleText;

    public ImageItemView(Context context) {
        super(context);
        getRootLayout().setBackground(DrawableFactory.getInstance().createRoundedADrawable());
        setIndicatorImage(AppConfigManager.getInstance().getDrawable("btn_listcore_indicatorright_std_n"));
    }

    @Override
    public LinearLayout getContentView() {
        return setContentView();
    }

    private LinearLayout setContentView() {
        // Passing the container with attachToRoot false lets the inflater take layout params from
        // it without adding the view, so the caller attaches the returned layout.
        contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(MenuLayoutResources.layoutId6, getContentViewContainer(), false);

        titleText = contentLayout.findViewById(MenuViewResources.menuItemTitleId);
        contentLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_background"));
        titleText.setTextColor(AppConfigManager.getInstance().getColor("common_list_main_text"));

        return contentLayout;
    }

    private ImageView setLeftImageView() {
        // Width and height both come from menuCategoryImageSize, so the image is square.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(MenuMiscResources.menuCategoryImageSize), mContext.getResources().getDimensionPixelSize(MenuMiscResources.menuCategoryImageSize));
        leftImageView = new ImageView(mContext);
        leftImageView.setId(MenuViewResources.menuItemImageId);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftImageView.setLayoutParams(layoutParams);
        // The placeholder colour shows until a bitmap or resource is set. getColorResId yields a
        // resource id that ContextCompat resolves against this context.
        leftImageView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("image_placeholder")));
        return leftImageView;
    }

    private ImageView leftImageView;

    @Override
    public ImageView getLeftImageView() {
        return setLeftImageView();
    }

    @Override
    public ImageItemView setImageBitmap(Bitmap bitmap) {
        leftImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageItemView setImageResource(int resource) {
        leftImageView.setImageResource(resource);
        return this;
    }
}
