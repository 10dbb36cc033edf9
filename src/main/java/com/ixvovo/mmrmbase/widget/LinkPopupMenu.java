/*
 * Builds a popup menu of links shown as buttons three to a row, each with the link title and its
 * feature image loaded from the image URL. It fills PopupMenu's hooks for the item list, the
 * per-row count and the button for one item. setLinkBeanList supplies the items and returns the
 * menu so that calls can be chained.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class LinkPopupMenu extends PopupMenu<LinkBean> {

    public LinkPopupMenu(Context context) {
        super(context);
    }

    /**
     * Starts empty; setLinkBeanList replaces it by reference and does not copy it.
     */
    private List<LinkBean> linkBeanList = new ArrayList<>();

    @Override
    protected List<LinkBean> getBeanList() {
        return this.linkBeanList;
    }

    @Override
    protected int getItemNumberPerRow() {
        return 3;
    }

    @Override
    protected PopupMenuButtonItem generateFunctionButton(LinkBean mBarItem) {
        // Horizontal padding goes on both left and right and vertical padding on top and bottom.
        // The image gets a fixed height and width, with padding on its sides and top but none
        // below.
        int paddingLeft = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.linkButtonHorizontalPadding);
        int paddingTopBottom = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.linkButtonVerticalPadding);
        int imagePadding = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.popupImagePadding);
        int imageHeight = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.linkImageHeight);
        int imageWidth = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.linkImageWidth);
        return new PopupMenuButtonItem(mContext)
                .setButtonText(mBarItem.getTitle())
                .setImageHeightAndWidth(imageHeight, imageWidth)
                .setButtonTextSize(MmrmBaseDrawableIds.commonTextSize)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_popup_select_main_text")))
                .setButtonImage(mBarItem.getFeature_image().getUrl())
                .setImagePadding(imagePadding, imagePadding, imagePadding, 0)
                .setPadding(paddingLeft, paddingTopBottom, paddingLeft, paddingTopBottom);
    }


    public LinkPopupMenu setLinkBeanList(List<LinkBean> linkBeanList) {
        this.linkBeanList = linkBeanList;
        return this;
    }
}
