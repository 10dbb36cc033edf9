/*
 * Extends the input field into a password entry whose right icon toggles between masked and plain
 * text. Its validation can also require the text to match another input field. The icon images and
 * the mismatch message are set separately, and the base field's own error takes precedence over
 * the match check.
 */
package com.ixvovo.mmrmbase.formitem;

import app.ui.form.InputField;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

public class PasswordItem extends InputField {

    private int mVisibleIconRes;
    private int mInvisibleIconRes;
    /**
     * Starts false, in step with the password variation used by the default constructor.
     */
    private boolean mIsShowPassword = false;
    private InputField mValidateEqualItem;
    private String mPasswordNotEqualMessage;


    public PasswordItem(Context context) {
        this(context, InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public PasswordItem(Context context, int inType) {
        super(context);
        setInputType(inType);
        setRightIconVisibility(true);
        // Each tap flips the current state.
        setOnRightIconClickListener(() -> {
            setPasswordVisibility(!mIsShowPassword);
        });
    }

    @Override
    public String getErrorMsg() {
        String errorMsg = super.getErrorMsg();
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        // The match check runs only when the other field has text, so an empty confirm field
        // yields the base result.
        if (mValidateEqualItem != null && !TextUtils.isEmpty(mValidateEqualItem.getInputString())) {
            String equlItemString = mValidateEqualItem.getInputString();
            if (!TextUtils.equals(getInputString(), equlItemString)) {
                // Falls back to an empty string if no message was set.
                errorMsg = getPasswordNotEqualMessage();
            }
        }
        return errorMsg;
    }

    public boolean getIsShowPassword() {
        return mIsShowPassword;
    }

    public String getPasswordNotEqualMessage() {
        return (mPasswordNotEqualMessage == null) ? "" : mPasswordNotEqualMessage;
    }

    /**
     * 顯示或隱藏密碼
     *
     * @param isShowPassword 顯示
     */
    public void setPasswordVisibility(boolean isShowPassword) {
        mIsShowPassword = isShowPassword;
        if (isShowPassword) {
            if (mInvisibleIconRes != 0)
                setRightIcon(mInvisibleIconRes);
            // The selection end is saved and restored so the cursor stays where it was when the
            // transformation method changes.
            int selectionEnd = getEditText().getSelectionEnd();
            getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            getEditText().setSelection(selectionEnd);
        } else {
            if (mVisibleIconRes != 0)
                setRightIcon(mVisibleIconRes);
            int selectionEnd = getEditText().getSelectionEnd();
            getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            getEditText().setSelection(selectionEnd);
        }
    }

    /**
     * The icon for the shown state comes first in the arguments. Only the icon for the current
     * state is applied right away, and 0 leaves the current icon.
     */
    public void setPasswordVisibilityButtonImage(int invisibleIconRes, int visibleIconRes) {
        mVisibleIconRes = visibleIconRes;
        mInvisibleIconRes = invisibleIconRes;
        if (mIsShowPassword) {
            if (invisibleIconRes != 0)
                setRightIcon(mInvisibleIconRes);
        } else {
            if (visibleIconRes != 0)
                setRightIcon(mVisibleIconRes);
        }
    }

    public void setValidateEqualItem(InputField item) {
        mValidateEqualItem = item;
    }

    public void setValidateNotEqualMessage(String message) {
        mPasswordNotEqualMessage = message;
    }
}
