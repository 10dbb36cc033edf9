/*
 * Runs the second login step, where the user enters a numeric code for the mobile number passed in
 * through the Intent. Verification sends the code with the temporary access token, stores the
 * returned member token, registers for push and then loads the register terms. Each request adds
 * its callback's class name to pendingRequests, and each done callback removes an entry and calls
 * navigateAfterLogin. That method navigates only when the list is empty and the member counts as
 * logged in. A CountDownTimer keeps the resend button inert until the configured number of seconds
 * has passed.
 */
package com.ixvovo.mmrmmember;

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

import app.drawables.DrawableFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.FirebaseApp;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import form.FormAdapter;

import resource.ResourceProvider;

import term.api.TermApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/LoginVerifyActivity")
public class LoginVerifyActivity extends BaseActivity {

    private FormView formView;
    private ImageView logoImage;
    private InputField verifyCodeItem;
    private CardField verifyButton;
    private TextField footerItem;
    private CardField resendButton;

    /**
     * Empty rather than null once readIntentArgs has run; shown in the footer text.
     */
    private String mobile;
    /**
     * Sent with both the verify and the resend request; empty rather than null once readIntentArgs
     * has run.
     */
    private String tempAccessToken;
    /**
     * Stays null when the resend delay is not positive, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer countDownTimer;

    // Class names of callbacks whose requests are still in flight
    List pendingRequests = new ArrayList();

    /**
     * Handles the code verification request; success continues the chain by starting the terms
     * request instead of navigating directly.
     */
    private RequestCallback loginVerifyCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object result) {
            LoginVerifyResponse loginVerifyResponse = (LoginVerifyResponse) result;
            onLoginVerified(loginVerifyResponse);
        }

        // Stores the member token first because requestTerms reads it back through MemberHelper.
        // requestTerms then adds the terms callback to pendingRequests, so navigateAfterLogin
        // waits while that entry remains.
        public void onLoginVerified(LoginVerifyResponse response) {
            MemberHelper.setMemberAccessToken(mContext, response.getData());
            PushModuleReflectHelper.getInstance().registerPushToken(mContext);
            requestTerms();
        }

        @Override
        public void onRequestDone(String activityName) {
            // Shares the pending list with the other callbacks, so navigation happens only after
            // the last tracked request reports done.
            pendingRequests.remove(activityName);
            navigateAfterLogin();
        }

        @Override
        public void onRequestFailure(boolean disconnect, String activityName, String rm) {
            Utility.showRequestFailureDialog(mContext, disconnect, rm);
        }
    };

    /**
     * Handles the resend request; its success only shows the server's message in a dialog.
     */
    private RequestCallback resendCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object result) {
            EmptyResultResponse emptyResultResponse = (EmptyResultResponse) result;
            onResendSuccess(emptyResultResponse);
        }

        public void onResendSuccess(EmptyResultResponse response) {
            Utility.showCommonDialog(mContext, response.getRm(), null);
        }

        @Override
        public void onRequestDone(String activityName) {
            pendingRequests.remove(activityName);
            // Runs the same check as the login path; if the member is not logged in yet, this only
            // dismisses the progress dialog.
            navigateAfterLogin();
        }

        @Override
        public void onRequestFailure(boolean disconnect, String activityName, String rm) {
            Utility.showRequestFailureDialog(mContext, disconnect, rm);
        }
    };

    /**
     * Holds a reference to this activity so it can update pendingRequests and call
     * navigateAfterLogin.
     */
    private RequestCallback termCallback = new MyReadTermCallback(this);

    /**
     * Fields start as empty strings and are overwritten only by non-empty extras, so a missing
     * extra never leaves a null in them. The locals below shadow the fields, hence the explicit
     * this.
     */
    private void readIntentArgs() {
        mobile = "";
        tempAccessToken = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            String tempAccessToken = getIntent().getExtras().getString("login_verify_temp_access_token");
            String mobile = getIntent().getExtras().getString("login_verify_mobile");
            if (!TextUtils.isEmpty(tempAccessToken)) {
                this.tempAccessToken = tempAccessToken;
            }

            if (!TextUtils.isEmpty(mobile)) {
                this.mobile = mobile;
            }
        }
    }

    /**
     * Items are added in display order: the code input, a spacer, the footer with the mobile
     * number, a spacer, the verify button, a spacer and the resend button. The resend button gets
     * no click listener here; startCountdown sets it.
     */
    private void setupForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        // marginLS pads the button frames on both sides, and marginMS pads the cards vertically
        // and the footer horizontally.
        int marginLS = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        int marginMS = mContext.getResources().getDimensionPixelOffset(MemberDimenIds.iconSixth);

        FormAdapter formAdapter = new FormAdapter();

        verifyCodeItem = formKit.getDefaultSettingVerifyCodeItem(DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(ResourceProvider.getInstance().getStringId("memberloginverify_verifycode"))
                .setHint(ResourceProvider.getInstance().getStringId("memberloginverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,
                        ResourceProvider.getInstance().getStringId("memberloginverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);

        // The code input is the only item whose emptiness formAdapter.isComplete can report; its
        // message comes from setEmptyErrorMessage.
        formAdapter.addItem(verifyCodeItem);
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));

        footerItem = new TextField(mContext)
                .setTitleText(getString(ResourceProvider.getInstance().getStringId("memberloginverify_footer"), mobile))
                .setTitleSize(MemberDimenIds.iconFifteenth)
                .setTitleColor(ContextCompat.getColor(mContext, ResourceProvider.getInstance()
                        .getColorId("background_text_second")))
                .setPadding(marginMS, 0, marginMS, 0);

        formAdapter.addItem(footerItem);
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));

        verifyButton = new CardField(mContext)
                .setTextRes(ResourceProvider.getInstance().getStringId("memberloginverify_b_verify"))
                .setTextColor(ContextCompat.getColor(mContext, ResourceProvider.getInstance()
                        .getColorId("common_btn_background_inside_main_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setCardPadding(0, marginMS, 0, marginMS)
                .setFramePadding(marginLS, 0, marginLS, 0)
                .setCardColor(ContextCompat.getColor(mContext, ResourceProvider.getInstance()
                        .getColorId("common_btn_background_inside_main_background")))
                .setCardClickListener(cardField -> onVerifyClicked(formAdapter, cardField));

        formAdapter.addItem(verifyButton);
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));

        resendButton = new CardField(mContext)
                .setTextRes(ResourceProvider.getInstance().getStringId("memberloginverify_b_resend"))
                .setTextColor(ContextCompat.getColor(mContext, ResourceProvider.getInstance()
                        .getColorId("common_btn_background_inside_second_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setCardPadding(0, marginMS, 0, marginMS)
                .setFramePadding(marginLS, 0, marginLS, 0)
                .setCardColor(ContextCompat.getColor(mContext, ResourceProvider.getInstance()
                        .getColorId("common_btn_background_inside_second_background")));

        formAdapter.addItem(resendButton);

        formView.setAdapter(formAdapter);
    }

    /**
     * Hides the logo when the resource check fails, so no blank image space is left above the
     * form.
     */
    private void setupHeader() {
        setNavTitleText(ResourceProvider.getInstance().getStringId("memberloginverify_title"));

        logoImage.setImageResource(ResourceProvider.getInstance().getDrawableId("img_common_form_logo_n"));
        if (!Utility.checkResourceImageExist(mContext,
                ResourceProvider.getInstance().getDrawableId("img_common_form_logo_n"))) {
            logoImage.setVisibility(View.GONE);
        }
    }

    /**
     * An incomplete form shows the adapter's empty-field message and sends no request.
     */
    private void onVerifyClicked(FormAdapter formAdapter, View view) {
        if (!formAdapter.isComplete()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
            return;
        }
        requestVerify();
    }

    private void onResendClicked(View view) {
        resendCode();
    }

    private void requestVerify() {
        // The code is sent together with the temporary token, not with a member token, because
        // none exists yet.
        LoginVerifyBody.Params params = new LoginVerifyBody.Params(verifyCodeItem.getInputString());
        LoginVerifyBody loginVerifyBody = new LoginVerifyBody(params, tempAccessToken);
        showProgressDialog();
        // The entry is added before the call, so the done callback always finds it present.
        pendingRequests.add(loginVerifyCallback.getClass().getName());
        MemberAPI.getInstance().loginVerify(loginVerifyBody,
                new ApiSubscriber(mContext, loginVerifyCallback));
    }

    /**
     * Requests only terms of type register, authorised with the member token stored just before.
     */
    private void requestTerms() {
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {{
            add("register");
        }});
        MyReadTermBody myReadTermBody = new MyReadTermBody(params,
                MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingRequests.add(termCallback.getClass().getName());
        TermApi.getInstance().fetchMyReadTerm(myReadTermBody, new ApiSubscriber(mContext, termCallback));
    }

    private void requestResend() {
        ResendLoginVerifyBody resendLoginVerifyBody = new ResendLoginVerifyBody(tempAccessToken);
        showProgressDialog();
        pendingRequests.add(resendCallback.getClass().getName());
        MemberAPI.getInstance().resendLoginVerify(resendLoginVerifyBody,
                new ApiSubscriber(mContext, resendCallback));
    }

    /**
     * Example: a delay of 60 gives a 60000 ms timer ticking every 1000 ms. A tick at 59400 ms left
     * shows 59, because the division truncates. Every tick reinstalls a no-op listener, and
     * onFinish restores the real resend listener. A delay of 0 or less enables resend at once.
     */
    private void startCountdown() {
        Integer resendSeconds =
                ResourceProvider.getInstance().getConfig().getMemberVerifyResendSeconds();
        if (resendSeconds > 0) {
            countDownTimer = new CountDownTimer(resendSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    resendButton.setText(getString(
                            ResourceProvider.getInstance().getStringId("memberloginverify_b_seconds"),
                            String.valueOf(seconds)));
                    // Reassigning the listener on each tick keeps the button inert even after
                    // resendCode restarts the countdown while a previous listener was active.
                    resendButton.setCardClickListener(this::ignoreClick);
                }

                // Resend stays disabled while the countdown runs
                private void ignoreClick(View view) {
                }

                @Override
                public void onFinish() {
                    resendButton.setText(getString(
                            ResourceProvider.getInstance().getStringId("memberloginverify_b_resend")));
                    resendButton.setCardClickListener(this::onResendClick);
                }

                private void onResendClick(View view) {
                    resendCode();
                }
            };
            countDownTimer.start();
        } else {
            resendButton.setText(getString(
                    ResourceProvider.getInstance().getStringId("memberloginverify_b_resend")));
            resendButton.setCardClickListener(this::onResendClicked);
        }
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityLoginVerify;
    }

    protected void bindViews() {
        formView = findViewById(ViewIds.formView);
        logoImage = findViewById(ViewIds.logoImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views are bound before header and form use them, intent args are read
        // before the footer formats the mobile number, and the form is built before the countdown
        // touches resendButton.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentArgs();
        setupHeader();
        setupForm();
        startCountdown();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from changing the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Restarts the countdown before sending, so the button is disabled again while the new code is
     * on its way.
     */
    protected void resendCode() {
        startCountdown();
        requestResend();
    }

    /**
     * Analytics logs the login event only when at least one FirebaseApp is initialised. The route
     * is opened with CLEAR_TOP and SINGLE_TOP, so an existing instance of the target activity is
     * reused and the screens above it are cleared.
     */
    final void navigateAfterLogin() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (LoginChecker.isLogin(mContext)) {
                if (!FirebaseApp.getApps(mContext).isEmpty()) {
                    getFirebaseAnalytics()
                            .logEvent("login", new Bundle());
                }
                ARouter.getInstance()
                        .build(getString(StringIds.afterLoginRoute))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mContext);
            }
        }
    }
}
