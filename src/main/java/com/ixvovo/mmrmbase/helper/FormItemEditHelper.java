/*
 * Passes default form items, such as account, password or verify code fields, to a handler chosen
 * at run time. The handler's class name comes from a string resource and is instantiated by
 * reflection once per helper object. Each public method is a null-guarded pass-through to the
 * handler method for the same item, so the helper holds no state beyond that handler.
 */
package com.ixvovo.mmrmbase.helper;

import app.ui.form.InputField;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;

public class FormItemEditHelper {
    private BaseFormItemEditHandler baseFormItemEditHandler;

    public FormItemEditHelper() {
        try {
            // Class.forName needs a fully qualified class name, and newInstance needs a public
            // no-argument constructor; a missing class, a class without such a constructor, or a
            // type that is not a BaseFormItemEditHandler raises an exception that is dropped,
            // leaving the handler null.
            baseFormItemEditHandler = (BaseFormItemEditHandler) Class.forName(BaseMyApplication.getContext().getString(StringIds.formItemEditHandler)).newInstance();
        } catch (Exception ignore) {
        }
    }

    //account getter
    public void editDefaultAccountItemBeforeGetter(Context context, AccountItem accountItem) {
        // A null handler turns this and every other edit method into a no-op, leaving the item
        // untouched.
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultAccountItemBeforeGetter(context, accountItem);
        }
    }

    //address item getter
    public void editDefaultAddressItemBeforeGetter(Context context, InputField addressItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultAddressItemBeforeGetter(context, addressItem);
        }
    }

    //email item getter
    public void editDefaultEmailItemBeforeGetter(Context context, InputField emailItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultEmailItemBeforeGetter(context, emailItem);
        }
    }

    //invoice getter
    public void editDefaultInvoiceCarrierBeforeGetter(Context context, InputField invoiceItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultInvoiceCarrierBeforeGetter(context, invoiceItem);
        }
    }

    //mobile item getter
    public void editDefaultMobileItemBeforeGetter(Context context, InputField mobileItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultMobileItemBeforeGetter(context, mobileItem);
        }
    }

    //name item getter
    public void editDefaultNameItemBeforeGetter(Context context, InputField nameItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultNameItemBeforeGetter(context, nameItem);
        }
    }

    //password item getter
    public void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        if (baseFormItemEditHandler != null) {
            // The login password and the payment password share the PasswordItem type, so the
            // handler method called here, not the argument type, tells them apart.
            baseFormItemEditHandler.editDefaultPasswordItemBeforeGetter(context, passwordItem);
        }
    }

    //payment password item getter
    public void editDefaultPaymentPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultPaymentPasswordItemBeforeGetter(context, passwordItem);
        }
    }

    //referral code getter
    public void editDefaultReferralCodeItemBeforeGetter(Context context, InviteCodeItem inviteCodeItem) {
        if (baseFormItemEditHandler != null) {
            // The handler method leaves the word Item out of its name, so a rename on either side
            // must keep this call in step.
            baseFormItemEditHandler.editDefaultReferralCodeBeforeGetter(context, inviteCodeItem);
        }
    }

    //security question answer item getter
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context context, SecurityQuestionAnswerItem securityQuestionAnswerItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultSecurityQuestionAnswerItemBeforeGetter(context, securityQuestionAnswerItem);
        }
    }

    //verify code item getter
    public void editDefaultVerifyCodeItemBeforeGetter(Context context, InputField verifyCodeItem) {
        if (baseFormItemEditHandler != null) {
            baseFormItemEditHandler.editDefaultVerifyCodeItemBeforeGetter(context, verifyCodeItem);
        }
    }
}
