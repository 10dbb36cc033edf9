package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.InputType;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

/**
 * One row of a form section in the forms config. item_id says which member field the row edits.
 * title and placeholder are string resource names, or plain texts. edit_type 0 makes the row
 * read-only. input_type and capitalization_type are android.text.InputType values.
 */
public class FormSettingDataItem {
    private int item_id;
    private String key;
    private String title;
    private String placeholder;
    private String default_value;
    private int edit_type;
    private boolean required;
    private boolean hidden;
    /**
     * What a tap on a read-only row says (a string resource name or the text); none shows the
     * generic "cannot be changed" text.
     */
    private String disable_message;
    private Integer input_type;
    private Integer capitalization_type;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaceholder(Context context) {
        return ResourceHelper.getString(context, placeholder);
    }

    public String getDefault_value() {
        return default_value;
    }

    public int getEdit_type() {
        return edit_type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getDisableMessage(Context context) {
        return ResourceHelper.getString(context, disable_message);
    }

    /**
     * Plain text when the config sets no input type.
     */
    public int getEditTextInputType() {
        return input_type == null ? InputType.TYPE_CLASS_TEXT : input_type;
    }

    /**
     * Integer.MIN_VALUE when the config sets no capitalization flag.
     */
    public int getCapitalizationType() {
        return capitalization_type == null ? Integer.MIN_VALUE : capitalization_type;
    }
}
