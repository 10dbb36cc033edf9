/*
 * Supplies the grid popup with ButtonBean entries and turns each into a titled image button, three
 * per row. The caller sets the list with setLinkBeanList before calling the inherited build,
 * because build reads the list size at once.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.MmrmBaseDrawableIds;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import java.util.List;

public class MoreButtonPopupMenu extends PopupMenu<ButtonBean> {

    private List<ButtonBean> mButtonBean;

    @Override
    protected PopupMenuButtonItem generateFunctionButton(ButtonBean buttonBean) {
        // Both paddings read the same spacingM dimension, so the image's top and sides and all
        // four sides of the item get that one value, while the image's bottom padding is zero.
        int priPaddingS = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.spacingM);
        int priPaddingM = mContext.getResources().getDimensionPixelSize(MmrmBaseDrawableIds.spacingM);
        return new PopupMenuButtonItem(mContext)
                .setButtonText(buttonBean.getTitle(mContext))
                .setButtonTextSize(MmrmBaseDrawableIds.buttonTextSize)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_popup_select_main_text")))
                .setButtonImage(buttonBean.getImage().getNormalResId(mContext))
                .setImagePadding(priPaddingM, priPaddingM, priPaddingM, 0)
                .setPadding(priPaddingS, priPaddingS, priPaddingS, priPaddingS);
    }

    public MoreButtonPopupMenu(Context context) {
        super(context);
    }


    @Override
    protected List<ButtonBean> getBeanList() {
        return mButtonBean;
    }


    @Override
    protected int getItemNumberPerRow() {
        // With three columns, seven beans give ceil(7/3) = 3 rows, and build fills the last two
        // cells with blank items.
        return 3;
    }

    public MoreButtonPopupMenu setLinkBeanList(List<ButtonBean> buttonBean) {
        this.mButtonBean = buttonBean;
        return this;
    }
}
