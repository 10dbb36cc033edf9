/*
 * A clickable popup menu entry made of an image and a title inside a row, inflated from
 * popup_menu_button_item. The constructor binds the views, paints the row with the app-configured
 * popup background color and clears the title's own background so the row color shows through.
 * Chained setters change the image, text, sizes, padding and click handling directly on those
 * views.
 */
package com.ixvovo.mmrmbase.formitem;

import config.AppConfigManager;

import app.ui.form.BaseField;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;

public class PopupMenuButtonItem extends BaseField {

    protected LinearLayout mRootLayout;
    protected ImageView mImage;
    protected TextView mTitle;
    private Context mContext;

    public PopupMenuButtonItem(Context context) {
        super(context);
        // Binding must come first because the background setup below uses the bound views;
        // mContext is only needed later, by the setters.
        defineView();
        mContext = context;
        // The color is looked up by key at construction, so setBackgroundColor must be called
        // afterwards to override it.
        mRootLayout.setBackgroundColor(AppConfigManager.getInstance()
                .getColor("common_popup_select_background"));
        mTitle.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    protected void defineView() {
        mRootLayout = (LinearLayout) getView().findViewById(R.id.root_layout);
        mImage = (ImageView) getView().findViewById(R.id.image);
        mTitle = (TextView) getView().findViewById(R.id.title);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_menu_button_item;
    }

    public LinearLayout getRootLayout() {
        return mRootLayout;
    }

    public PopupMenuButtonItem setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setButtonImage(int imageResId) {
        mImage.setImageResource(imageResId);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setButtonImage(String imageUrl) {
        // Loads the image from a URL through ImageHelper, using the stored context.
        ImageHelper.loadImage(mContext, mImage, imageUrl);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setButtonText(int textId) {
        // 0 is ignored, leaving the current title.
        if (textId != 0) {
            mTitle.setText(textId);
        }
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setButtonText(String text) {
        mTitle.setText(text);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setButtonTextColor(int color) {
        mTitle.setTextColor(color);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setButtonTextSize(int textSize) {
        // Takes a dimension resource id, applied as exact pixels; 0 is ignored.
        if (textSize != 0)
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSize));
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setImageHeightAndWidth(int height, int width) {
        // The cast requires the image's parent to be a LinearLayout. The values are in pixels and
        // are written into the existing params without a layout request.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        param.height = height;
        param.width = width;
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setImagePadding(int left, int top, int right, int bottom) {
        mImage.setPadding(left, top, right, bottom);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setOnclickListener(View.OnClickListener listener) {
        // The listener goes on the root, so a tap anywhere on the row triggers it.
        mRootLayout.setOnClickListener(listener);
        return PopupMenuButtonItem.this;
    }

    public PopupMenuButtonItem setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return PopupMenuButtonItem.this;
    }
}
