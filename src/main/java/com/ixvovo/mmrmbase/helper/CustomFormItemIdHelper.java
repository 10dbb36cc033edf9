/*
 * Lazily creates one shared helper that loads a custom form handler by class name from a string
 * resource. It asks that handler for custom field content and for custom form fields, returning an
 * empty string and null when no handler could be created.
 */
package com.ixvovo.mmrmbase.helper;

import app.ui.form.BaseField;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

public class CustomFormItemIdHelper {

    private static volatile CustomFormItemIdHelper sInstance;
    /**
     * Null after a failed reflective load; both public methods check it.
     */
    private BaseCustomFormItemIdHandler mBaseFormItemIdHandler;

    private CustomFormItemIdHelper() {
        try {
            Context mContext = BaseMyApplication.getContext();
            String handlerCanonicalName = mContext.getString(StringIds.custom_form_item_id_handler);
            // Any failure here, such as a missing class, a wrong type or no accessible no-arg
            // constructor, is swallowed and leaves the handler null.
            mBaseFormItemIdHandler = (BaseCustomFormItemIdHandler) Class.forName(handlerCanonicalName).newInstance();
        } catch (Exception ignored) {

        }
    }

    public static CustomFormItemIdHelper getInstance() {
        if (sInstance == null) {
            synchronized (CustomFormItemIdHelper.class) {
                if (sInstance == null) {
                    sInstance = new CustomFormItemIdHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 取得客製化內容
     *
     * @param item FormItem
     */
    public String getCustomItemContent(BaseField item) {
        // Returns an empty string rather than null when there is no handler, though the handler
        // itself may still return null.
        String customValue = "";
        if (mBaseFormItemIdHandler != null) {
            customValue = mBaseFormItemIdHandler.getCustomItemContent(item);
        }
        return customValue;
    }

    /**
     * 取得客製化 FormItem
     *
     * @param context                          Context
     * @param formSettingDataItem              表單設定項目
     * @param customFormItemIdFormItemListener 回調
     * @return field
     */
    public BaseField getCustomItemIdFormItem(Context context,
                                             FormSettingDataItem formSettingDataItem,
                                             BaseCustomFormItemIdHandler.CustomFormItemIdFormItemClickListener customFormItemIdFormItemListener) {
        // Callers must handle null, which comes back when no handler is loaded or when the handler
        // itself returns null.
        BaseField field = null;
        if (mBaseFormItemIdHandler != null) {
            field = mBaseFormItemIdHandler.getCustomItemIdFormItem(context, formSettingDataItem, customFormItemIdFormItemListener);
        }
        return field;
    }
}
