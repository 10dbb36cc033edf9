/*
 * Popup menu of brand entries laid out three per row, each drawn as an image button with the brand
 * title. The PopupMenu base calls getBeanList for the data and generateFunctionButton for each
 * bean. setBrandInformationList must therefore run before the menu builds its buttons, or the base
 * receives null. Sizes and paddings come from dimension resources and the text color from the
 * configured color name.
 */
package com.ixvovo.mmrmbrand.widget;

import config.AppConfigManager;

import res.DimenIds;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.widget.PopupMenu;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.List;

public class BrandPopupMenu extends PopupMenu<BrandInformationBean> {
    /**
     * Holds the caller's list reference; changes the caller makes to it show up in later builds.
     */
    private List<BrandInformationBean> informationBeanList;

    public BrandPopupMenu(Context context) {
        super(context);
    }

    /**
     * Each bean must have a non-null small feature image, whose URL becomes the button image.
     * Padding is applied equally on all four sides for both image and button. Image height and
     * width are resolved to pixels here. The text size is passed as the resource id itself for the
     * button item to resolve.
     */
    @Override
    protected PopupMenuButtonItem generateFunctionButton(BrandInformationBean item) {
        int padding = mContext.getResources().getDimensionPixelSize(DimenIds.popupButtonPadding);
        int imagePadding = mContext.getResources().getDimensionPixelSize(DimenIds.popupImagePadding);
        return new PopupMenuButtonItem(mContext)
                .setButtonText(item.getTitle())
                .setImageHeightAndWidth(
                        mContext.getResources().getDimensionPixelSize(DimenIds.popupImageHeight),
                        mContext.getResources().getDimensionPixelSize(DimenIds.popupImageWidth))
                .setButtonTextSize(DimenIds.popupButtonTextSize)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_popup_select_main_text")))
                .setButtonImage(item.getFeature_image_small().getUrl())
                .setImagePadding(imagePadding, imagePadding, imagePadding, imagePadding)
                .setPadding(padding, padding, padding, padding);
    }

    @Override
    protected List<BrandInformationBean> getBeanList() {
        return informationBeanList;
    }

    /**
     * Fixed at three, so e.g. seven brands fill rows of three, three and one.
     */
    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }

    public BrandPopupMenu setBrandInformationList(List<BrandInformationBean> informationBeanList) {
        this.informationBeanList = informationBeanList;
        return this;
    }
    
}
