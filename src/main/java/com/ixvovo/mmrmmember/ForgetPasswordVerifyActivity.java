/*
 * Takes a verification code sent by SMS and checks it against the temporary token from the SMS
 * step. onCreate reads the mobile and token from the intent, binds the form and logo views, and
 * builds a code field, a footer naming the mobile, and verify and resend buttons. It then starts
 * the resend countdown. Verify posts the code with the token and, on success, routes to the
 * reset-password screen with the same token. Resend is gated by a CountDownTimer whose length
 * comes from config, and both requests open a progress dialog that their callback's onRequestDone
 * closes.
 */
package com.ixvovo.mmrmmember;

import config.AppConfigManager;
import app.drawables.DrawableFactory;
import form.FormAdapter;
import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;
import app.ui.form.TextField;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/ForgetPasswordVerifyActivity")
public class ForgetPasswordVerifyActivity extends BaseActivity {


    /**
     * Temporary token from the SMS step; sent with the verify and resend requests and forwarded to
     * the reset-password route. It becomes an empty string when the extra is missing or empty, and
     * stays null when the intent has no extras at all.
     */
    private String tempToken;
    /**
     * Used only in the footer text; set by the same rules as tempToken.
     */
    private String mobile;


    private FormView formView;
    private ImageView logoView;
    private InputField verifyCodeItem;
    private CardField verifyButton, resendButton;
    /**
     * Holds only the latest countdown so onDestroy can cancel it; stays null while the configured
     * resend seconds are zero or less.
     */
    private CountDownTimer resendCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the extras must be read before initForm formats mobile into the footer,
        // bindViews must run before the logo and form views are used, and the form must exist
        // before startResendCountdown touches resendButton.
        readIntentExtras();
        bindViews();
        initTitleAndLogo();
        initForm();
        startResendCountdown();
    }

    private void readIntentExtras() {
        // Without extras both fields stay null; with extras, a missing or empty value becomes an
        // empty string.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String tempToken = getIntent().getExtras().getString("member_forget_password_verify_temp_token");
            String mobile = getIntent().getExtras().getString("member_forget_password_verify_mobile");
            if (!TextUtils.isEmpty(tempToken))
                this.tempToken = tempToken;
            else
                this.tempToken = "";
            if (!TextUtils.isEmpty(mobile))
                this.mobile = mobile;
            else
                this.mobile = "";
        }
    }

    @Override
    protected int getContentView() {
        return LayoutIds.forgetPasswordVerifyLayout;
    }

    protected void bindViews() {
        formView = findViewById(ViewIds.forgetPasswordFormViewId);
        logoView = findViewById(ViewIds.forgetPasswordLogoImageViewId);
    }

    private void initTitleAndLogo() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_title"));
        logoView.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_form_logo_n"));
    }

    private void initForm() {
        BaseFormKitHelper<MemberProfileDataBean> helper = new MemberFormKit(mContext, new ArrayList<>());

        // marginLS pads the cards sideways; marginMS pads the footer and the card frames.
        int marginLS = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        int marginMS = mContext.getResources().getDimensionPixelOffset(MemberDimenIds.iconSixth);

        //create form Adapter
        FormAdapter formAdapter = new FormAdapter();

        //OTP item
        verifyCodeItem = helper.getDefaultSettingVerifyCodeItem(DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_verifycode"))
                .setHint(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // The footer string resource takes mobile as its format argument, so the number the code
        // was sent to appears in the text.
        TextField footer = new TextField(mContext)
                .setTitleText(getString(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_footer"), mobile))
                .setTextSize(MemberDimenIds.iconFifteenth)
                .setPadding(marginMS, 0, marginMS, 0)
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_text_second")));

        verifyButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_b_verify"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setFramePadding(0, marginMS, 0, marginMS)
                .setCardPadding(marginLS, 0, marginLS, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_background")))
                .setCardClickListener((v -> onVerifyButtonClick(formAdapter, v)));

        // No click listener is set here; startResendCountdown installs one, either a listener that
        // ignores clicks during the countdown or the resend action.
        resendButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_b_resend"))
                .setTextColor(AppConfigManager.getInstance().getColor("common_btn_background_inside_second_text"))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setFramePadding(0, marginMS, 0, marginMS)
                .setCardPadding(marginLS, 0, marginLS, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_second_background")));


        //addItem
        formAdapter.addItem(verifyCodeItem);
        formAdapter.addItem(new DividerField(mContext).setHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));
        formAdapter.addItem(footer);
        formAdapter.addItem(new DividerField(mContext).setHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));
        formAdapter.addItem(verifyButton);
        // This gap before the resend button uses iconFirst, not the iconThird used between the
        // other items.
        formAdapter.addItem(new DividerField(mContext).setHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));
        formAdapter.addItem(resendButton);


        formView.setAdapter(formAdapter);
    }

    private void onVerifyButtonClick(FormAdapter formAdapter, View view) {
        // An invalid form only shows the adapter's message in a dialog; a valid one goes on to
        // verifyCode.
        if (!formAdapter.isValid())
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
        else
            verifyCode();
    }

    private void onResendButtonClick(View view) {
        resendAndCountdown();
    }

    private void verifyCode() {
        ForgetPasswordVerifyBody.Params params = new ForgetPasswordVerifyBody.Params();
        params.setVerify_code(verifyCodeItem.getInputString());
        // The code goes into the params, while tempToken is handed to the body on its own.
        ForgetPasswordVerifyBody requestBody = new ForgetPasswordVerifyBody(params, tempToken);

        showProgressDialog();
        MemberAPI.getInstance().forgetPasswordVerify(requestBody, new ApiSubscriber(mContext, verifyCallback));
    }

    private void requestResendVerify() {
        // The resend request carries only tempToken, with no code or mobile.
        ResendForgetVerifyBody requestBody = new ResendForgetVerifyBody(tempToken);
        showProgressDialog();

        MemberAPI.getInstance().resendForgetVerify(requestBody, new ApiSubscriber(mContext, resendCallback));
    }


    /**
     * The countdown starts before the request, so the button turns inert at its first tick while
     * the request is in flight. The old timer is not cancelled here; the resend listener is only
     * installed by onFinish or by the branch that creates no timer.
     */
    protected void resendAndCountdown() {
        startResendCountdown();
        requestResendVerify();
    }

    private void startResendCountdown() {
        Integer resendSeconds = AppConfigManager.getInstance().getConfig().getMemberVerifyResendSeconds();
        // Example: a setting of 60 gives a 60000 ms timer ticking every 1000 ms; at 59980 ms left,
        // integer division shows 59. A setting of zero or less skips the countdown and makes the
        // button resend at once.
        if (resendSeconds > 0) {
            resendCountDownTimer = new CountDownTimer(resendSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int secondsLeft = (int) (millisUntilFinished / 1000);
                    resendButton.setText(getString(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_b_seconds"), String.valueOf(secondsLeft)));
                    // The ignoring listener is reinstalled on every tick, so clicks are swallowed
                    // until onFinish replaces it.
                    resendButton.setCardClickListener((v) -> {
                        ignoreClick(v);
                    });
                }

                @Override
                public void onFinish() {
                    // On finish the label returns to the resend text, and a click calls
                    // resendAndCountdown, which starts a new timer.
                    resendButton.setText(getString(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_b_resend")));
                    resendButton.setCardClickListener((v) -> {
                        resend(v);
                    });
                }

                private void resend(View v) {
                    resendAndCountdown();
                }

                private static void ignoreClick(View v) {

                }
            }.start();
        } else {
            // Without a countdown the button is live from the start. onResendButtonClick also
            // leads to resendAndCountdown, which re-reads the setting and again skips the timer
            // while it stays zero or less.
            resendButton.setText(getString(AppConfigManager.getInstance().getStringResId("memberforgetpwdverify_b_resend")));
            resendButton.setCardClickListener((v) -> {
                onResendButtonClick(v);
            });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating resendButton after the activity is
        // destroyed.
        if (resendCountDownTimer != null)
            resendCountDownTimer.cancel();
    }


    /**
     * Raw-typed callback field; its onRequestDone closes the progress dialog opened in verifyCode.
     */
    private RequestCallback verifyCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isAPIFailure, String errorMessage, String rc) {
            // errorMessage is not shown; the dialog depends only on isAPIFailure and rc.
            Utility.showRequestFailureDialog(mContext, isAPIFailure, rc);
        }

        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            handleVerifySuccess(result);
        }

        void handleVerifySuccess(EmptyResultResponse result) {
            // Forwards the tempToken read from the intent, not anything from the response, under
            // member_reset_password_temp_token.
            ARouter.getInstance()
                    .build(getString(StringIds.resetPasswordRoute))
                    .withString("member_reset_password_temp_token", tempToken)
                    .navigation();
        }
    };

    private RequestCallback resendCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isAPIFailure, String errorMessage, String rc) {
            Utility.showRequestFailureDialog(mContext, isAPIFailure, rc);
        }

        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            handleResendSuccess(result);
        }

        void handleResendSuccess(EmptyResultResponse result) {
            // On success the server message from getRm is shown; the countdown was already
            // restarted before the request was sent.
            Utility.showCommonDialog(mContext, result.getRm(), null);
        }
    };

}
