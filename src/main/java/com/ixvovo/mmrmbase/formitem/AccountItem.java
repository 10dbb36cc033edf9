/*
 * Adds an optional format check to the input field's validation. The base field's own error is
 * reported first, and the format validator runs against the current input only when that error is
 * empty.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.InputField;

import android.content.Context;
import android.text.TextUtils;

public class AccountItem extends InputField {

    private FormItemFormatValidator formatValidator;

    public AccountItem(Context context) {
        super(context);
    }

    public AccountItem(Context context, String title) {
        super(context, title);
    }

    public void clearFormatValidator() {
        formatValidator = null;
    }

    @Override
    public String getErrorMsg() {
        String error = super.getErrorMsg();
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        // With no validator set, or after clearFormatValidator, any input that passes the base
        // checks yields the empty string, which means valid.
        if (formatValidator != null) {
            if (!formatValidator.formatValidate(getInputString())) {
                return formatValidator.validationErrorMessage();
            }
        }
        return "";
    }

    public void setFormatValidator(FormItemFormatValidator formatValidator) {
        this.formatValidator = formatValidator;
    }
}
