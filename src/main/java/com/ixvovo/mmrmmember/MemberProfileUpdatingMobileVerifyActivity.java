/*
 * Screen where the member types the numeric code sent to a mobile number, submits it for
 * verification, and can ask for a new code after a countdown. onCreate reads the number from the
 * intent, binds views, sets the title and logo, builds the form, and then starts the countdown.
 * That order matters: the footer text formats mobileNumber, and the countdown writes to
 * resendButton, which must already exist. Verify and resend each show a progress dialog, which
 * their callbacks dismiss in onRequestDone. After a successful verify, the server message appears
 * in a dialog whose callback routes to a configured screen.
 */
package com.ixvovo.mmrmmember;

import app.drawables.DrawableFactory;
import form.FormAdapter;
import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;
import app.ui.form.TextField;

import android.content.Intent;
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
import config.AppConfigManager;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.data.MemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendMemberVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;
import res.RoutePaths;

import java.util.ArrayList;

/**
 * 手機更新驗證頁
 */
@Route(path = "/member/MemberProfileUpdatingMobileVerifyActivity")
public class MemberProfileUpdatingMobileVerifyActivity extends BaseActivity {

    private ImageView logoImage;
    private FormView formView;
    private FormAdapter formAdapter;
    private InputField verifyCodeItem;
    private CardField verifyButton;
    private CardField resendButton;
    private TextField footerView;
    /**
     * Starts as an empty string, so the footer's format call still gets a non-null argument when
     * the intent carries no number.
     */
    private String mobileNumber = "";
    /**
     * Stays null when the configured resend delay is zero or less. Each countdown start assigns a
     * new timer here, so onDestroy cancels only the latest one.
     */
    private CountDownTimer resendTimer;

    @Override
    protected int getContentView() {
        return LayoutIds.mobileVerifyLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readMobileFromIntent();
        bindViews();
        setupHeader();
        buildForm();
        startResendCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to resendButton after the screen is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /*
     * views
     */
    protected void bindViews() {
        formView = findViewById(ViewIds.mobileVerifyFormId);
        logoImage = findViewById(ViewIds.mobileVerifyLogoId);
    }

    /*
     * header
     */
    private void setupHeader() {
        // 標題
        setNavTitleText(
                AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_title"));
        // Logo
        logoImage.setImageResource(AppConfigManager.getResourceNames().getDrawableId(
                "img_common_form_logo_n"));
    }

    /*
     * form
     */
    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    /**
     * Leaves the empty default in place when there is no intent, no extras, or a missing or empty
     * value under the extra key.
     */
    protected void readMobileFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String mobile = getIntent().getExtras()
                    .getString("member_profile_updating_mobile_verify_mobile");
            if (!TextUtils.isEmpty(mobile)) {
                mobileNumber = mobile;
            }
        }
    }

    protected void buildForm() {
        // The kit gets an empty list and serves here only as a factory for the preconfigured
        // verification code field.
        BaseFormKitHelper<MemberProfileDataBean> memberFormKit = new MemberFormKit(mContext,
                new ArrayList<>());
        // margins
        int margin = getResources().getDimensionPixelSize(DimensionIds.horizontalMargin);
        int textPadding = mContext.getResources().getDimensionPixelOffset(
                DimensionIds.horizontalPadding);
        // A fresh adapter is created on each build; getFormAdapter and validateAndVerify read this
        // instance.
        formAdapter = new FormAdapter();
        // 驗證碼
        verifyCodeItem = memberFormKit
                .getDefaultSettingVerifyCodeItem(DrawableFactory.getInstance()
                        .createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getResourceNames().getStringId(
                        "memberprofilemobileverify_verifycode"))
                .setHint(AppConfigManager.getResourceNames().getStringId(
                        "memberprofilemobileverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(
                        mContext,
                        AppConfigManager.getResourceNames().getStringId(
                                "memberprofilemobileverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);
        // footer text
        footerView = new TextField(mContext)
                .setTitleText(getString(
                        AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_footer"),
                        mobileNumber))
                .setTitleSize(DimensionIds.footerTextSize)
                .setPadding(textPadding, 0, textPadding, 0)
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getResourceNames().getColorId(
                        "background_text_second")));
        // 按鈕
        // 驗證
        verifyButton = new CardField(mContext)
                .setTextRes(
                        AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_b_verify"))
                .setTextColor(
                        ContextCompat.getColor(mContext, AppConfigManager.getResourceNames().getColorId(
                                "common_btn_background_inside_main_text")))
                .setTextSize(DimensionIds.buttonTextSize)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(margin, 0, margin, 0)
                .setCardColor(ContextCompat.getColor(mContext,
                        AppConfigManager.getResourceNames().getColorId(
                                "common_btn_background_inside_main_background")))
                .setCardClickListener(this::onVerifyClicked);
        // 重新寄送
        resendButton = new CardField(mContext)
                .setTextRes(
                        AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_b_resend"))
                .setTextColor(
                        ContextCompat.getColor(mContext, AppConfigManager.getResourceNames().getColorId(
                                "common_btn_background_inside_second_text")))
                .setTextSize(DimensionIds.buttonTextSize)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(margin, 0, margin, 0)
                .setCardColor(ContextCompat.getColor(mContext,
                        AppConfigManager.getResourceNames().getColorId(
                                "common_btn_background_inside_second_background")));
        // 組裝
        formAdapter.add(verifyCodeItem);
        // Items show in the order they are added: code input, spacer, footer, spacer, verify
        // button, spacer, resend button, spacer.
        formAdapter.add(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(
                        DimensionIds.dividerSpacing)));
        formAdapter.add(footerView);
        formAdapter.add(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(
                        DimensionIds.dividerSpacing)));
        formAdapter.add(verifyButton);
        formAdapter.add(
                new DividerField(mContext).setSpacerHeight(
                        getResources().getDimensionPixelOffset(DimensionIds.horizontalMargin)));
        // resendButton has no click listener yet. startResendCountdown, which runs after this
        // method, assigns either a no-op or the resend action.
        formAdapter.add(resendButton);
        formAdapter.add(
                new DividerField(mContext).setSpacerHeight(
                        getResources().getDimensionPixelOffset(DimensionIds.horizontalMargin)));
        formView.setAdapter(formAdapter);
    }

    /*
     * logic
     */
    private void onVerifyClicked(View view) {
        validateAndVerify();
    }

    private void onResendClicked(View view) {
        restartResend();
    }

    private void navigateAfterVerify(View view) {
        // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the target screen and
        // closes the screens above it, instead of stacking a new copy.
        ARouter.getInstance().build(getString(RoutePaths.afterVerifyRoute))
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(mContext);
    }

    protected void validateAndVerify() {
        // If any form item fails validation, a dialog shows the adapter's empty-field message and
        // no request is sent.
        boolean isFormItemValid = getFormAdapter().isValid();
        if (!isFormItemValid) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getFormAdapter()),
                    null);
        } else {
            submitVerifyCode();
        }
    }

    private void submitVerifyCode() {
        MemberVerifyBody.Params params = new MemberVerifyBody.Params();
        // The code is sent exactly as typed. InputType.TYPE_CLASS_NUMBER limits the keyboard but
        // does not check the length.
        params.setVerify_code(verifyCodeItem.getInputString());
        MemberVerifyBody memberVerifyBody = new MemberVerifyBody(params);
        // The progress dialog stays up until verifyListener.onRequestDone dismisses it.
        showProgressDialog();
        MemberAPI.getInstance().memberVerify(
                memberVerifyBody, new ApiSubscriber(mContext, verifyListener));
    }

    private void requestResendCode() {
        // The body is sent with no fields set here.
        ResendMemberVerifyBody resendMemberVerifyBody = new ResendMemberVerifyBody();
        showProgressDialog();
        MemberAPI.getInstance().resendMemberVerify(
                resendMemberVerifyBody, new ApiSubscriber(mContext, resendListener));
    }

    private void startResendCountdown() {
        // The delay is in seconds from server config. For example, 60 becomes a 60000 ms timer
        // that ticks every 1000 ms.
        Integer resendTime = AppConfigManager.getResourceNames().getServerConfig()
                .getMemberVerifyResendSeconds();
        if (resendTime > 0) {
            resendTimer = new CountDownTimer(
                    resendTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 59999 ms left shows as 59.
                    int second = (int) (millisUntilFinished / 1000);
                    resendButton.setText(getString(
                            AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_b_seconds"),
                            String.valueOf(second)));
                    // Each tick sets a no-op listener, so taps during the countdown do nothing.
                    resendButton.setCardClickListener(view -> {
                        // ignored
                    });
                }

                @Override
                public void onFinish() {
                    resendButton.setText(getString(
                            AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_b_resend")));
                    // Once the countdown ends, a tap both restarts the countdown and requests a
                    // new code.
                    resendButton.setCardClickListener(this::restartOnClick);
                }

                private void restartOnClick(View view) {
                    restartResend();
                }
            };
            resendTimer.start();
        } else {
            // With a delay of zero or less there is no timer, and the button is active right away.
            resendButton.setText(getString(
                    AppConfigManager.getResourceNames().getStringId("memberprofilemobileverify_b_resend")));
            resendButton.setCardClickListener(this::onResendClicked);
        }
    }

    /**
     * Because the countdown starts first, the button moves to its countdown state while the new
     * code is being requested. With no configured delay, it stays tappable.
     */
    protected void restartResend() {
        startResendCountdown();
        requestResendCode();
    }

    protected void showVerifyResultDialog(String message) {
        // The dialog's callback navigates away, so the member leaves this screen only after
        // acknowledging the verify result.
        Utility.showCommonDialog(mContext, message, view -> navigateAfterVerify(view));
    }

    /*
     * API
     */
    private RequestCallback<EmptyResultResponse> verifyListener = new RequestCallback<EmptyResultResponse>() {
        // Shows the message text from the server response; the empty result carries no other data
        // used here.
        public void onVerifySuccess(EmptyResultResponse response) {
            showVerifyResultDialog(response.getRm());
        }

        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            onVerifySuccess(response);
        }

        @Override
        public void onRequestDone(String tag) {
            // Dismisses the progress dialog that submitVerifyCode showed.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean needShowDialog, String code, String message) {
            // Passes the server's show-dialog flag and message to the shared failure dialog; the
            // member stays on this screen to retry.
            Utility.showRequestFailureDialog(mContext, needShowDialog, message);
        }
    };

    private RequestCallback<EmptyResultResponse> resendListener = new RequestCallback<EmptyResultResponse>() {
        public void onResendSuccess(EmptyResultResponse response) {
            // After a successful resend, only the server message is shown, with no follow-up
            // action; the countdown was already restarted by restartResend.
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestSuccess(EmptyResultResponse response) {
            onResendSuccess(response);
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean needShowDialog, String code, String message) {
            Utility.showRequestFailureDialog(mContext, needShowDialog, message);
        }
    };
}
