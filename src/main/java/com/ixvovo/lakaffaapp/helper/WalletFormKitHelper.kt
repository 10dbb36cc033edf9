/*
 * String-typed BaseFormKitHelper created with an empty ArrayList; getData always returns null, and
 * the setData, checkItemEditType and itemClick overrides leave the form unchanged.
 */
package com.ixvovo.lakaffaapp.helper

import app.ui.form.BaseField
import android.content.Context
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem

class WalletFormKitHelper(context: Context) : BaseFormKitHelper<String>(context, ArrayList()) {
    override fun getData(): String? {
        return null
    }

    override fun setData(data: String?) {

    }

    override fun checkItemEditType(
        itemView: BaseField,
        settingData: FormSettingDataItem
    ) {

    }

    override fun itemClick(
        itemView: BaseField,
        settingData: FormSettingDataItem,
        isClickable: Boolean
    ) {

    }
}
