/*
 * A single hook that lets a subclass adjust a form field chosen by its item id, given that item's
 * setting data.
 */
package com.ixvovo.mmrmbase.helper;

import app.ui.form.BaseField;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

public abstract class BaseFormIdItemEditHandler {
    public abstract void editSpecificItemIdItem(Context context, FormSettingDataItem formSettingDataItem, BaseField specificFormItem);
}
