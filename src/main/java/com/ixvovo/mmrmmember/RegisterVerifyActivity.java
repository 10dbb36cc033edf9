/*
 * Runs the step where a newly registered member enters the numeric code sent to their mobile.
 * onCreate reads the temporary token, mobile number and update-mobile flag from the intent, builds
 * the form and starts the resend countdown. Verify sends the token and code through
 * MemberReflectHelper.registerVerify. On success it stores the access token, posts a register
 * event and fetches the register terms. Every request puts a key in mWaitRequestList and removes
 * it when done, and onAllRequestsDone hides the progress dialog and shows the success dialog only
 * after the list is empty and the member is logged in.
 */
package com.ixvovo.mmrmmember;

import form.FormAdapter;

import app.drawables.DrawableFactory;
import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;
import app.ui.form.TextField;

import config.AppConfigManager;

import android.app.Activity;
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import term.api.TermApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/RegisterVerifyActivity")
public class RegisterVerifyActivity extends BaseActivity {

    private FormView mForm;
    private FormAdapter mAdapter;
    private ImageView mAppLogo;
    /**
     * Holds the code the user types; submitRegisterVerify sends its getInputString() as the
     * verification code.
     */
    private InputField itemRegisterVerify;
    /**
     * Its text is the footer string formatted with sMobile, and onActivityResult rewrites it when
     * the mobile number changes.
     */
    private TextField itemFooter;
    private CardField btnVerify;
    private CardField btnResend;
    private CardField btnUpdateMobile;

    /**
     * Goes with the verify and resend requests and is handed to the update-mobile page; it stays
     * "" when the extra is missing or empty.
     */
    private String sTempToken;
    private String sMobile;
    private String sMessage;
    /**
     * When extras exist but this flag is absent it becomes true; when there are no extras at all
     * it keeps Java's default of false and the update-mobile button is not added.
     */
    private boolean sUpdateMobile;
    /**
     * Only the most recently started timer is stored here, and that is the one onDestroy cancels.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Keys of requests still running: the resend callback's class name, "register_verify" and the
     * term callback's class name; remove() drops one matching entry, so two overlapping resends
     * add two keys and each completion removes one.
     */
    List<String> mWaitRequestList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return LayoutIds.activityRegisterVerify;
    }

    protected void bindViews() {
        mForm = findViewById(ViewIds.register_verify_form);
        mAppLogo = findViewById(ViewIds.register_verify_logo);
    }

    /**
     * Resets all three strings first, so each one holds "" instead of null when no usable extra
     * arrives.
     */
    protected void readIntentExtras() {
        sMessage = "";
        sMobile = "";
        sTempToken = "";

        if (getIntent() != null && getIntent().getExtras() != null){
            String tempToken = getIntent().getExtras().getString("member_register_verify_temp_token");
            String mobile = getIntent().getExtras().getString("member_register_verify_mobile");
            boolean updateMobile = getIntent().getExtras().getBoolean("member_register_verify_update_mobile", true);

            if (!TextUtils.isEmpty(tempToken)){
                sTempToken = tempToken;
            }

            if (!TextUtils.isEmpty(mobile)){
                sMobile = mobile;
            }

            sUpdateMobile = updateMobile;
        }
    }

    protected FormAdapter getFormAdapter() {
        return mAdapter;
    }

    protected String getMessage() {
        return sMessage;
    }

    /**
     * Must run after bindViews because it sets the adapter on mForm, and after readIntentExtras
     * because the footer uses sMobile and sUpdateMobile decides whether the update-mobile button
     * is added.
     */
    protected void initForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        int iconPadding = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        int textPadding = mContext.getResources().getDimensionPixelOffset(MemberDimenIds.iconSixth);

        mAdapter = new FormAdapter();
        // Builds the code input with its title, hint and empty-field error, and limits it to
        // numeric input.
        itemRegisterVerify = formKitHelper.getDefaultSettingVerifyCodeItem(DrawableFactory.getInstance()
                .createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringId("memberregisterverify_verifycode"))
                .setHint(AppConfigManager.getInstance().getStringId("memberregisterverify_p_verifycode"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,
                        AppConfigManager.getInstance().getStringId("memberregisterverify_verifycode")))
                .setInputType(InputType.TYPE_CLASS_NUMBER);
        itemFooter = new TextField(mContext)
                .setTitleText(getString(AppConfigManager.getInstance().getStringId("memberregisterverify_footer"), sMobile))
                .setTitleSize(MemberDimenIds.iconFifteenth)
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second")))
                .setPadding(textPadding, 0, textPadding, 0);
        btnVerify = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringId("memberregisterverify_b_verify"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(iconPadding, 0, iconPadding, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setCardClickListener(this::onVerifyClicked);
        btnResend = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringId("memberregisterverify_b_resend"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_second_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(iconPadding, 0, iconPadding, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_second_background")))
                .setCardClickListener(this::onResendClicked);
        btnUpdateMobile = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringId("memberregisterverify_b_updatemobile"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_second_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(iconPadding, 0, iconPadding, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_second_background")))
                .setCardClickListener(this::onUpdateMobileClicked);

        // Adds the items in this order: code input, footer, verify, resend and, when sUpdateMobile
        // is true, update-mobile, with a spacer before each item after the first.
        getFormAdapter().addItem(itemRegisterVerify);
        getFormAdapter().addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));
        getFormAdapter().addItem(itemFooter);
        getFormAdapter().addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));
        getFormAdapter().addItem(btnVerify);
        getFormAdapter().addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));
        getFormAdapter().addItem(btnResend);
        if (sUpdateMobile){
            getFormAdapter().addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));
            getFormAdapter().addItem(btnUpdateMobile);
        }

        mForm.setAdapter(getFormAdapter());
    }

    /**
     * Hides the step logo when Utility reports that the drawable resource does not exist.
     */
    private void setupNavigation() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberregisterverify_title"));
        mAppLogo.setImageResource(AppConfigManager.getInstance().getDrawableId("img_register_step_03_n"));
        if (!Utility.checkResourceImageExist(mContext, AppConfigManager.getInstance().getDrawableId("img_register_step_03_n"))){
            mAppLogo.setVisibility(View.GONE);
        }
    }

    private void onVerifyClicked(View view){
        submitForm();
    }

    private void onResendClicked(View view){
        resendCode();
    }

    private void onUpdateMobileClicked(View view){
        openUpdateMobile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 11 matches the one openUpdateMobile passes; the footer is refreshed only
        // when the result is OK and carries data.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null){
            sMobile = data.getStringExtra("member_register_verify_mobile");
            itemFooter.setTitleText(getString(AppConfigManager.getInstance().getStringId("memberregisterverify_footer"), sMobile));
        }
    }

    /**
     * Returns to the root page; CLEAR_TOP with SINGLE_TOP reuses a root instance already on the
     * stack and closes the activities above it, this one included.
     */
    private void onRegisterDoneClicked(View view){
        ARouter.getInstance().build(getString(StringIds.page_root))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }

    /**
     * Resend click handler installed when the configured countdown is zero or less.
     */
    private void onResendTimerFinished(View view){
        resendCode();
    }

    /**
     * Registers the push token, logs a Firebase SIGN_UP event only when a FirebaseApp has been
     * initialised, then shows the server message stored in onSuccess; confirming the dialog goes
     * to the root page.
     */
    protected void showRegisterSuccessDialog(){
        PushModuleReflectHelper.getInstance().registerPushToken(mContext);

        if (!FirebaseApp.getApps(mContext).isEmpty()){
            Bundle bundle = new Bundle();
            getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
        }

        Utility.showCommonDialog(mContext, getMessage(), this::onRegisterDoneClicked);
    }

    /**
     * Starts the countdown before the request so that the resend button ignores clicks while the
     * request is running.
     */
    protected void resendCode(){
        /// start resend count down
        startResendCountdown();

        /// request verify code api
        requestResendVerifyCode();
    }

    protected void openUpdateMobile(){
        ARouter.getInstance().build(getString(StringIds.page_update_mobile))
                .withString("member_register_updating_mobile_temp_token", sTempToken)
                .navigation((Activity) mContext, 11);
    }

    /**
     * A form that fails validation shows its empty-field message and sends no request.
     */
    protected void submitForm(){
        /// validate register verify form
        if (!getFormAdapter().isValid()){
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(getFormAdapter()), null);
            return;
        }

        /// request api
        submitRegisterVerify();
    }

    /**
     * Callback for the resend verify code request.
     */
    private RequestCallback mResendRequestCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object result) {
            onResendResponse((EmptyResultResponse) result);
        }

        @Override
        public void onRequestFailure(boolean disPlayMessage, String message, String originResponse) {
            Utility.showRequestFailureDialog(mContext, disPlayMessage, originResponse);
        }

        @Override
        public void onRequestDone(String className) {
            // Removes the entry equal to className; the key added in requestResendVerifyCode is
            // this callback's class name.
            mWaitRequestList.remove(className);
            onAllRequestsDone();
        }

        private void onResendResponse(EmptyResultResponse response){
            // Shows the server's rm message; failures go to the shared request-failure dialog.
            Utility.showCommonDialog(RegisterVerifyActivity.this.mContext, response.getRm(), null);
        }
    };

    private void requestResendVerifyCode(){
        /// build request body
        ResendRegisterVerifyBody body = new ResendRegisterVerifyBody(sTempToken);

        /// show loading progress bar
        showProgressDialog();
        // Adds the key before the call, so onRequestDone always finds an entry to remove.
        mWaitRequestList.add(mResendRequestCallback.getClass().getName());

        /// do api
        MemberAPI.getInstance().resendRegisterVerify(body, new ApiSubscriber(mContext, mResendRequestCallback));
    }

    /**
     * Listener for the register verify request.
     */
    private BaseMemberReflectHelper.MemberRegisterVerifyListener mVerifyRegisterListener = new BaseMemberReflectHelper.MemberRegisterVerifyListener() {

        @Override
        public void onStart() {
            // Shows the progress dialog and adds the "register_verify" key that onRequestDone
            // removes.
            showProgressDialog();
            mWaitRequestList.add("register_verify");
        }

        @Override
        public void onSuccess(String message, String token) {
            // Saved for getMessage, which feeds the success dialog.
            sMessage = message;

            // Stored before requestRegisterTerms, which reads the token back with
            // getMemberAccessToken to build its body.
            MemberHelper.setMemberAccessToken(mContext, token);

            /// post register success event
            MemberModuleEventHelper.getInstance().memberRegisterSuccess();

            /// request register terms
            requestRegisterTerms();
        }

        @Override
        public void onFailure(boolean showable, String errorCode, String message) {
            // Nothing is shown when showable is false; onRequestDone still clears the key.
            if (showable){
                /// show failure dialog
                Utility.showCommonDialog(mContext, message, null);
            }
        }

        @Override
        public void onRequestDone() {
            mWaitRequestList.remove("register_verify");
            onAllRequestsDone();
        }
    };

    /**
     * Callback for the read terms request.
     */
    private RequestCallback mTermRequestCallback = new TermReadCallback(RegisterVerifyActivity.this);

    private void requestRegisterTerms(){
        /// build params
        List<String> types = new ArrayList<String>(){{
            // Double-brace initialisation makes an anonymous ArrayList subclass holding the single
            // type "register".
            add("register");
        }};
        MyReadTermBody.Params params = new MyReadTermBody.Params(types);
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        /// show loading progress bar
        showProgressDialog();
        mWaitRequestList.add(mTermRequestCallback.getClass().getName());

        /// do api
        TermApi.getInstance().fetchMyReadTerm(body, new ApiSubscriber(mContext, mTermRequestCallback));
    }

    /**
     * Sends the temporary token and the typed code; mVerifyRegisterListener then handles progress,
     * the result and bookkeeping.
     */
    private void submitRegisterVerify(){
        /// do api
        MemberReflectHelper.getInstance().registerVerify(mContext,
                sTempToken, itemRegisterVerify.getInputString(), mVerifyRegisterListener);
    }

    /**
     * Calls run in order: views, extras, navigation, form, countdown, because initForm needs mForm
     * and the extras, and the countdown changes btnResend, which initForm creates.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        bindViews();
        readIntentExtras();
        setupNavigation();
        initForm();
        // Starting the countdown here keeps resend disabled for the configured seconds after the
        // page opens.
        startResendCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.ga_screen_verify_code));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops ticks from changing btnResend after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * With 60 configured seconds the timer runs 60000 ms in 1000 ms ticks. Each tick shows the
     * whole seconds left (59400 ms gives 59) and installs a listener that ignores clicks. onFinish
     * restores the resend text and handler. A value of 0 or less skips the timer and enables
     * resend right away.
     */
    private void startResendCountdown() {
        Integer second = AppConfigManager.getInstance().getConfig().getMemberVerifyResendSeconds();
        if (second > 0){
            mCountDownTimer = new CountDownTimer(second * 1000, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    btnResend.setText(getString(AppConfigManager.getInstance().getStringId("memberregisterverify_b_seconds"),
                            String.valueOf((int)(millisUntilFinished / 1000))));
                    // Reinstalled on every tick, so the button stays inert for as long as the
                    // countdown runs.
                    btnResend.setCardClickListener(mIgnoreListener);
                }

                private void onResendClick(View view){
                    resendCode();
                }

                @Override
                public void onFinish() {
                    btnResend.setText(getString(AppConfigManager.getInstance().getStringId("memberregisterverify_b_resend")));
                    btnResend.setCardClickListener(this::onResendClick);
                }

                // clicks are ignored while the countdown runs
                private View.OnClickListener mIgnoreListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                };
            }.start();
        }else {
            btnResend.setText(getString(AppConfigManager.getInstance().getStringId("memberregisterverify_b_resend")));
            btnResend.setCardClickListener(this::onResendTimerFinished);
        }
    }

    /**
     * Does nothing while any key remains; once the list is empty it dismisses the progress dialog
     * and shows the success dialog only when LoginChecker reports a logged-in member.
     */
    final void onAllRequestsDone() {
        if (mWaitRequestList.isEmpty()){
            dismissProgressDialog();
            if (LoginChecker.isLogin(mContext)) {
                showRegisterSuccessDialog();
            }
        }
    }
}
