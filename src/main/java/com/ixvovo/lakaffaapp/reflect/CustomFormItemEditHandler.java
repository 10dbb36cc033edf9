/*
 * Replaces the default Name and Email field settings with this app's validation. Each field gets a
 * strict pattern for the finished value, a looser pattern checked while typing, and an error
 * message resolved through AppConfigManager.
 */
package com.ixvovo.lakaffaapp.reflect;

import config.AppConfigManager;

import app.ui.form.InputField;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.DefaultFormItemEditHandler;

public class CustomFormItemEditHandler extends DefaultFormItemEditHandler {

    /**
     * The finished name must be 1 to 20 characters, none of them from the excluded symbols
     * (braces, brackets, quotes, slash, colon, plus, hyphen and others). The edit pattern below
     * uses the same character class but also accepts an empty value.
     */
    private static final String PATTERN_FINAL_NAME = "^[^{}()<>\\&*'|=?;\\[\\]$#~!.\"%/\\\\:+`\\-]{1,20}$";
    private static final String PATTERN_FINAL_EMAIL = "^[A-Z0-9a-z._%+\\-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,50}$";
    private static final String PATTERN_EDIT_NAME = "^[^{}()<>\\&*'|=?;\\[\\]$#~!.\"%/\\\\:+`\\-]{0,20}$";
    /**
     * While typing, only the allowed characters (including '@') and a length of up to 50 are
     * checked, so partial input like "a@" is accepted.
     */
    private static final String PATTERN_EDIT_EMAIL = "^[A-Z0-9a-z._%+\\-@]{0,50}$";

    /**
     * 預設 "Name" 欄位讀取資料前, 修改欄位設定
     *
     * @param context    Context
     * @param inputField InputField
     */
    @Override
    public void editDefaultNameItemBeforeGetter(Context context, InputField inputField) {
        inputField.setRegexPattern(PATTERN_FINAL_NAME);
        // AppConfigManager maps the key to a string resource ID, which context.getString turns
        // into the displayed text; the email method below works the same way.
        String text = context.getString(AppConfigManager.getInstance().getString("g_e_formincorrectnameformat"));
        inputField.setRegexErrorMessage(text);
        inputField.setEditChangeRegexPattern(PATTERN_EDIT_NAME);
    }

    /**
     * 預設 "Email" 欄位讀取資料前, 修改欄位設定
     *
     * @param context    Context
     * @param inputField InputField
     */
    @Override
    public void editDefaultEmailItemBeforeGetter(Context context, InputField inputField) {
        inputField.setRegexPattern(PATTERN_FINAL_EMAIL);
        String text = context.getString(AppConfigManager.getInstance().getString("g_e_formincorrectemailformat"));
        inputField.setRegexErrorMessage(text);
        inputField.setEditChangeRegexPattern(PATTERN_EDIT_EMAIL);
    }
}
