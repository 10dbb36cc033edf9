/*
 * Hooks for adjusting the default field of each standard form item, such as name, mobile,
 * password, address or email. Each hook receives the field object itself and returns nothing, so a
 * subclass must change that object in place.
 */
package com.ixvovo.mmrmbase.helper;

import app.ui.form.InputField;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;

public abstract class BaseFormItemEditHandler {

    public abstract void editDefaultNameItemBeforeGetter(Context context, InputField nameInputField);

    public abstract void editDefaultMobileItemBeforeGetter(Context context, InputField mobileInputField);

    public abstract void editDefaultVerifyCodeItemBeforeGetter(Context context, InputField verifyCodeInputField);

    /**
     * The login password and payment password hooks both receive a PasswordItem, so the method
     * that is called, not the field type, tells which field is being edited.
     */
    public abstract void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem);

    public abstract void editDefaultInvoiceCarrierBeforeGetter(Context context, InputField invoiceCarrierField);

    public abstract void editDefaultAddressItemBeforeGetter(Context context, InputField addressInputField);
    
    public abstract void editDefaultAccountItemBeforeGetter(Context context, AccountItem accountItem);

    public abstract void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem paymentPasswordItem);

    public abstract void editDefaultEmailItemBeforeGetter(Context context, InputField emailInputField);

    public abstract void editDefaultReferralCodeBeforeGetter(Context context, InviteCodeItem inviteCodeItem);
    
    public abstract void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem answerItem);
}
