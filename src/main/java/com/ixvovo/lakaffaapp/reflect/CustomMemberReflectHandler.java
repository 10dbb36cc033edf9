/*
 * Adjusts the base member handler by passing each member password through Utility.getMD5String
 * before it reaches a request. The new payment password is the one exception and is passed as
 * typed. Login, verification, mobile update, password change, reset and registration then delegate
 * to the superclass. The payment-password reset is sent here directly through MemberAPI.
 * startVerify can show a PasswordVerifyDialog whose confirmed input goes through the verification
 * request, which converts it.
 */
package com.ixvovo.lakaffaapp.reflect;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.ixvovo.mmrmmember.model.backend.ResetPaymentPasswordBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import dialog.PasswordVerifyDialog;

import app.ui.util.WebContentLoader;

/**
 * MemberReflectHelper 自定義覆寫
 */
public class CustomMemberReflectHandler extends MemberReflectHandler {
    @Override
    public void login(final Context context, String loginId, String password, final BaseMemberReflectHelper.MemberLoginListener listener) {
        // Only the password is converted; the login ID is passed on unchanged.
        super.login(context, loginId, Utility.getMD5String(password), listener);
    }

    @Override
    protected void performVerifyMemberPasswordRequest(final Context context, String memberPassword, BaseMemberReflectHelper.MemberVerifyListener listener) {
        // startVerify's dialog calls this method with the raw input, so the conversion happens
        // here, once per request.
        super.performVerifyMemberPasswordRequest(context, Utility.getMD5String(memberPassword), listener);
    }

    @Override
    public void updateMemberMobile(Context context, String mobile, String password, BaseMemberReflectHelper.MemberUpdateMobileListener listener) {
        super.updateMemberMobile(context, mobile, Utility.getMD5String(password), listener);
    }

    @Override
    public void updateMemberPassword(Context context, String oldPassword, String newPassword, BaseMemberReflectHelper.MemberUpdatePasswordListener listener) {
        // Both the old and new passwords are converted, matching the form used by login and
        // registration.
        super.updateMemberPassword(context, Utility.getMD5String(oldPassword), Utility.getMD5String(newPassword), listener);
    }

    @Override
    public void resetPassword(Context context, String mobile, String newPassword, BaseMemberReflectHelper.MemberResetPasswordListener listener) {
        // Only the new password is converted; the mobile is passed as given.
        super.resetPassword(context, mobile, Utility.getMD5String(newPassword), listener);
    }

    @Override
    public void register(Context context, MemberProfileDataBean bean, String verificationCode, BaseMemberReflectHelper.MemberRegisterListener listener) {
        // The bean's password is overwritten in place, so the caller's bean holds the converted
        // value afterwards. A second call with the same bean would convert the already converted
        // value again.
        bean.setPassword(context, Utility.getMD5String(bean.getPassword()));
        super.register(context, bean, verificationCode, listener);
    }

    @Override
    public void resetPaymentPassword(Context context, String memberPassword, String newPaymentPassword, BaseMemberReflectHelper.ResetPaymentPasswordCallback callback) {
        // The member password is converted here and is also passed through the inherited
        // getPassword when the body is built. The new payment password is sent without either
        // step.
        performResetPaymentPasswordRequest(context, Utility.getMD5String(memberPassword), newPaymentPassword, callback);
    }

    /**
     * Sends the payment-password reset itself. onStartLoad fires first, onSuccess only on a
     * successful response, and onFinishLoad from onRequestDone. A failure shows the error dialog
     * but does not reach the callback.
     */
    private void performResetPaymentPasswordRequest(Context context, String memberPassword, String newPaymentPassword, BaseMemberReflectHelper.ResetPaymentPasswordCallback listener) {
        // The callback may be null, so every call on it is guarded.
        if (listener != null) {
            listener.onStartLoad();
        }
        ResetPaymentPasswordBody.Params params = new ResetPaymentPasswordBody.Params();
        params.setMember_password(getPassword(memberPassword));
        params.setNew_payment_password(newPaymentPassword);
        ResetPaymentPasswordBody body = new ResetPaymentPasswordBody(params);
        MemberAPI.getInstance().resetPaymentPassword(body, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(final EmptyResultResponse response) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onRequestFailure(final boolean isNetworkError, String responseCode, String responseMessage) {
                Utility.showRequestFailureDialog(context, isNetworkError, responseMessage);
            }

            @Override
            public void onRequestDone(String responseCode) {
                if (listener != null) {
                    listener.onFinishLoad();
                }
            }
        }));
    }

    @Override
    public void startVerify(final Context context, final BaseMemberReflectHelper.MemberVerifyListener listener) {
        if (!WebContentLoader.isNetworkReady(context)) {
            // The dialog returns the typed password. Cancel only notifies the listener; confirm
            // runs the verification request, which converts the password.
            PasswordVerifyDialog.create(context, new PasswordVerifyDialog.Callback() {
                @Override
                public void onCancelClick() {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }

                @Override
                public void onConfirmClick(String memberPassword) {
                    performVerifyMemberPasswordRequest(context, memberPassword, listener);
                }
            }).show();
        }
    }


}
