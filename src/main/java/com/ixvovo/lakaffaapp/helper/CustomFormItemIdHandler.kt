/*
 * Supplies app-specific form fields to the shared form handling: a setting item whose item_id
 * equals ITEM_ID_REFERRAL_CODE_DECO is given an InviteCodeItem, and any other id yields null.
 */
package com.ixvovo.lakaffaapp.helper

import app.ui.form.BaseField
import android.content.Context
import com.ixvovo.mmrmbase.helper.BaseCustomFormItemIdHandler
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem
import com.ixvovo.mmrmbase.formitem.InviteCodeItem

/**
 * 客製表單邏輯處理
 */
class CustomFormItemIdHandler : BaseCustomFormItemIdHandler() {

    companion object {
        /**
         * MyApplication registers this same id with FormItemIdHandler, so changing it here changes
         * both sides.
         */
        const val ITEM_ID_REFERRAL_CODE_DECO = 100
    }

    override fun getCustomItemIdFormItem(
        context: Context,
        settingDataItem: FormSettingDataItem,
        listener: BaseCustomFormItemIdHandler.CustomFormItemIdFormItemClickListener?
    ): BaseField? {
        return if (settingDataItem.item_id == ITEM_ID_REFERRAL_CODE_DECO) {
            InviteCodeItem(context)
        } else {
            null
        }
    }

    override fun getCustomItemContent(itemView: BaseField?): String? {
        return null
    }
}
