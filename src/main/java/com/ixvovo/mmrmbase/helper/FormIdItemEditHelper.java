/*
 * Forwards edits of form id items to a handler whose class name is read from a string resource and
 * created by reflection. If loading, instantiating or casting fails, the exception is swallowed,
 * the handler stays null and every edit call does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import app.ui.form.BaseField;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

public class FormIdItemEditHelper {
    private BaseFormIdItemEditHandler baseFormIdItemEditHandler;

    public FormIdItemEditHelper() {
        try {
            baseFormIdItemEditHandler = (BaseFormIdItemEditHandler) Class.forName(BaseMyApplication.getContext().getString(StringIds.formIdItemEditHandler)).newInstance();
        } catch (Exception ignore) {
        }
    }

    public void editSpecificItemIdItem(Context context, FormSettingDataItem formSettingDataItem, BaseField inputField) {
        if (baseFormIdItemEditHandler != null) {
            baseFormIdItemEditHandler.editSpecificItemIdItem(context, formSettingDataItem, inputField);
        }
    }
}
