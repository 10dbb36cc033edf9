/*
 * Gives default validation to account, address, email, mobile, name, password, referral code and
 * verify code fields. Each gets a final pattern, a looser pattern set through
 * setEditChangeRegexPattern, and an error message whose key comes from AppConfigManager. The
 * invoice carrier, payment password and security answer hooks leave their items unchanged.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import app.ui.form.InputField;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;

/**
 * 如果要更改預設的 RegexPattern 可以繼承 BaseFormItemEditHandler
 * 或是自己另外 new 一個更改
 */
public class DefaultFormItemEditHandler extends BaseFormItemEditHandler {

    private static final String PATTERN_FINAL_EMAIL = "^[A-Z0-9a-z._%+\\-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}$";// 通過驗證 Email格式的Pattern
    private static final String PATTERN_EDIT_EMAIL = "^[A-Z0-9a-z._%+\\-@]{0,64}$";// 輸入 Email時的Pattern
    /**
     * Any 1 to 20 characters except line breaks; the edit pattern also accepts the empty string.
     */
    private static final String PATTERN_FINAL_NAME = "^.{1,20}$";// 通過驗證 NAME 格式的Pattern
    private static final String PATTERN_EDIT_NAME = "^.{0,20}$";// 輸入 NAME 時的Pattern
    /**
     * Exactly 10 digits. The edit pattern accepts 0 to 10 digits, so 0912 passes while typing but
     * fails the final check.
     */
    private static final String PATTERN_FINAL_MOBILE = "^\\d{10}$";// 通過驗證 手機 格式的Pattern
    private static final String PATTERN_EDIT_MOBILE = "^\\d{0,10}$";// 輸入 手機 時的Pattern
    /**
     * The lookaheads require at least one digit and one letter, and [^\W_] limits the body to 6 to
     * 20 ASCII letters or digits. For example, abc123 passes, abcdef fails for lacking a digit,
     * and abc_12 fails on the underscore.
     */
    private static final String PATTERN_FINAL_PASSWORD = "^(?=.*\\d)(?=.*[a-zA-Z])([^\\W_]{6,20})$";  // 要同時包含英文和數字
    private static final String PATTERN_EDIT_PASSWORD = "^[^\\W_]{0,20}$";  // 不含底線
    /**
     * Exactly 6 ASCII letters or digits; the edit pattern accepts 0 to 6.
     */
    private static final String PATTERN_FINAL_REFERRALCODE = "^[A-Za-z0-9]{6}$";// 通過驗證 推薦碼 格式的Pattern
    private static final String PATTERN_EDIT_REFERRALCODE = "^[A-Za-z0-9]{0,6}$";// 輸入 推薦碼 時的Pattern
    /**
     * 1 to 100 characters, none of them from the excluded set, which includes braces, brackets,
     * quotes, slashes, dot, colon, plus and backtick. For example, No. 5 fails on the dot.
     */
    private static final String PATTERN_FINAL_ADDRESS = "^[^{}()<>\\&*'|=?;\\[\\]$#~!.\"%/\\\\:+`]{1,100}$"; // 通過驗證 地址的Pattern 不含特殊字號 { } ( ) < >  $
    private static final String PATTERN_EDIT_ADDRESS = "^[^{}()<>\\&*'|=?;\\[\\]$#~!.\"%/\\\\:+`]{0,100}$"; // 輸入地址時的Pattern 不含特殊字號 { } ( ) < >  $
    /**
     * Exactly 6 digits; the edit pattern accepts 0 to 6.
     */
    private static final String PATTERN_FINAL_VERIFYCODE = "^\\d{6}$"; // 通過驗證 歸戶驗證碼 格式的Pattern
    private static final String PATTERN_EDIT_VERIFYCODE = "^\\d{0,6}$"; // 輸入 歸戶驗證碼 時的Pattern


    @Override
    public void editDefaultAccountItemBeforeGetter(Context context, AccountItem item) {
        //account手機帳號
        item.setRegexPattern(PATTERN_FINAL_MOBILE);// Pattern
        // Account items reuse the mobile patterns and mobile error key, so an account must be a
        // 10-digit number.
        item.setRegexErrorMessage(context.getString(AppConfigManager
                .getInstance().getErrorMessageKey("g_e_formincorrectmobileformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_MOBILE);//Edit Pattern
    }

    @Override
    public void editDefaultAddressItemBeforeGetter(Context context, InputField item) {
        //set Pattern
        item.setRegexPattern(PATTERN_FINAL_ADDRESS);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectaddressformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_ADDRESS);//Edit Pattern
    }

    @Override
    public void editDefaultEmailItemBeforeGetter(Context context, InputField item) {
        item.setRegexPattern(PATTERN_FINAL_EMAIL);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectemailformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_EMAIL);
    }

    /**
     * Empty, so invoice carrier items keep whatever patterns they already had.
     */
    @Override
    public void editDefaultInvoiceCarrierBeforeGetter(Context context, InputField item) {
    }

    @Override
    public void editDefaultMobileItemBeforeGetter(Context context, InputField item) {
        item.setRegexPattern(PATTERN_FINAL_MOBILE);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectmobileformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_MOBILE);
    }

    @Override
    public void editDefaultNameItemBeforeGetter(Context context, InputField item) {
        item.setRegexPattern(PATTERN_FINAL_NAME);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectnameformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_NAME);
    }

    @Override
    public void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem item) {
        item.setRegexPattern(PATTERN_FINAL_PASSWORD);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectpwdformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_PASSWORD);
    }

    /**
     * Empty like the invoice carrier hook, so payment password items get none of the password
     * patterns above.
     */
    @Override
    public void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem item) {

    }

    @Override
    public void editDefaultReferralCodeBeforeGetter(Context context, InviteCodeItem item) {
        item.setRegexPattern(PATTERN_FINAL_REFERRALCODE);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectreferralformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_REFERRALCODE);
    }

    @Override
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem item) {
    }

    @Override
    public void editDefaultVerifyCodeItemBeforeGetter(Context context, InputField item) {
        //Regex Pattern 驗證碼
        item.setRegexPattern(PATTERN_FINAL_VERIFYCODE);
        item.setRegexErrorMessage(context.getString(AppConfigManager.getInstance().getErrorMessageKey("g_e_formincorrectreverifycodeformat")));
        item.setEditChangeRegexPattern(PATTERN_EDIT_VERIFYCODE);
    }
}
