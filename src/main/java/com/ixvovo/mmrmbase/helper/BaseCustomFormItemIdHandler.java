/*
 * Contract for building the form field of a custom item id from its setting data, with a click
 * listener that receives the field, and for reading that field's content back as a string.
 */
package com.ixvovo.mmrmbase.helper;

import app.ui.form.BaseField;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

public abstract class BaseCustomFormItemIdHandler {
    public interface CustomFormItemIdFormItemClickListener {
        void onClick(BaseField baseField);
    }

    abstract public BaseField getCustomItemIdFormItem(Context context, FormSettingDataItem formSettingDataItem, CustomFormItemIdFormItemClickListener customFormItemIdFormItemClickListener);

    abstract public String getCustomItemContent(BaseField baseField);
}
