/*
 * Popup menu of card setting buttons built on the shared PopupMenu base. The caller supplies the
 * CardSettingButton beans through setCardSettingButtonList, getBeanList returns that same list,
 * and generateFunctionButton turns one bean into a padded PopupMenuButtonItem with its title,
 * image and a config-driven text color. getItemNumberPerRow fixes the layout at three items per
 * row.
 */
package com.ixvovo.lakaffaapp.helper

import config.AppConfigManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.ixvovo.lakaffaapp.model.local.CardSettingButton
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem
import com.ixvovo.mmrmbase.widget.PopupMenu
import res.R

class CardSettingPopupMenu(context: Context): PopupMenu<CardSettingButton>(context) {
    /**
     * Starts empty, so getBeanList returns an empty list until setCardSettingButtonList is called.
     */
    private var cardSettingButtonList: MutableList<CardSettingButton> = mutableListOf()

    override fun getBeanList(): MutableList<CardSettingButton> {
        return cardSettingButtonList
    }

    override fun generateFunctionButton(bean: CardSettingButton): PopupMenuButtonItem {
        val horizontalPadding = mContext.resources.getDimensionPixelSize(R.dimen.margin_normal)
        val verticalPadding = mContext.resources.getDimensionPixelSize(R.dimen.margin_small)

        // The image padding has no bottom edge, so the text sits directly under the image, and the
        // text color is looked up by the name common_popup_select_main_text.
        return PopupMenuButtonItem(mContext)
                .setButtonText(bean.title)
                .setButtonTextSize(R.dimen.text_common_size)
                .setButtonTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_popup_select_main_text")))
                .setButtonImage(bean.image)
                .setImagePadding(verticalPadding, verticalPadding, verticalPadding, 0)
                .setPadding(
                    horizontalPadding, horizontalPadding,
                    horizontalPadding, horizontalPadding
                )
    }

    fun setCardSettingButtonList(cardSettingButtonList: MutableList<CardSettingButton>): CardSettingPopupMenu {
        // Stores the caller's list itself rather than a copy, and returns this so the call can be
        // chained after the constructor.
        this.cardSettingButtonList = cardSettingButtonList
        return this
    }

    override fun getItemNumberPerRow(): Int {
        return 3
    }
}
