/*
 * Builds a popup menu of setting buttons laid out three per row, each made from a
 * CommonSettingButton's title and image. It supplies PopupMenu's hooks for the item list, the
 * per-row count and the button for one item. setCommonSettingButtonList sets the items and returns
 * the menu so that calls can be chained.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.CommonSettingButton;

import java.util.ArrayList;
import java.util.List;

public class CommonPopupMenu extends PopupMenu<CommonSettingButton> {

    public CommonPopupMenu(Context context) {
        super(context);
    }

    /**
     * Empty until setCommonSettingButtonList replaces it; the caller's list is kept by reference,
     * not copied.
     */
    private List<CommonSettingButton> commonSettingButtonList = new ArrayList<>();

    @Override
    protected List<CommonSettingButton> getBeanList() {
        return this.commonSettingButtonList;
    }

    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(CommonSettingButton mBarItem) {
        // The paddings are converted to pixels here, but the text size is passed as its dimension
        // id. The image gets left, top and right padding and none at the bottom.
        int padding = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.popupButtonPadding);
        int imagePadding = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.popupImagePadding);
        return new PopupMenuButtonItem(mContext)
                .setButtonText(mBarItem.getTitle())
                .setButtonTextSize(MmrmBaseDrawableIds.popupButtonTextSize)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_popup_select_main_text")))
                .setButtonImage(mBarItem.getImage())
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(padding, padding, padding, padding);
    }

    public CommonPopupMenu setCommonSettingButtonList(List<CommonSettingButton> commonSettingButtonList) {
        this.commonSettingButtonList = commonSettingButtonList;
        return this;
    }
}
