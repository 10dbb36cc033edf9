/*
 * Drives the member login screen: onCreate builds an account and password form plus the configured
 * accessory and third-party buttons, then either a password login or a Facebook token exchanged
 * for a CRM login yields an access token. After storing the token and registering for push, both
 * paths fetch the member's read terms. pendingRequests holds one key per outstanding login or
 * terms request; each completion removes its key and calls checkLoginComplete, which dismisses the
 * progress dialog and goes home only once the list is empty and the member is logged in.
 * FacebookLoginCallback and TermRequestCallback call back into this activity through its
 * package-level members.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import app.ui.form.CardField;
import app.ui.form.DividerField;
import form.FormAdapter;
import app.drawables.DrawableFactory;
import config.AppConfigManager;
import member.button.MemberButtonDispatcher;
import member.button.LoginButtonIdManager;
import button.AccessoryButtonIdManager;
import term.api.TermApi;
import util.ListUtils;
import loginfield.OrDividerField;
import loginfield.ThirdPartyButtonField;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.FirebaseApp;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/member/MemberLoginActivity")
public class MemberLoginActivity extends BaseActivity {

    /**
     * Holds the key "login" and the terms callback's class name; remove(Object) drops a single
     * matching entry, so a key added twice needs two completions before the list can empty.
     */
    List pendingRequests = new ArrayList(); // callback 都回來時才看還有沒有需要處理下一步
    /**
     * One shared instance, so every terms request registers the same class-name key in
     * pendingRequests.
     */
    private RequestCallback termCallback = new TermRequestCallback(this);
    /**
     * Kept in a field so onActivityResult can forward results to it; stays null until a Facebook
     * login is started.
     */
    private FacebookLoginHelper facebookLoginHelper;

    private ImageView logoView;
    private FormView formView;
    private LinearLayout buttonLayout;
    private FormView thirdPartyFormView;

    private FormAdapter formAdapter;
    private AccountItem accountItem;
    private PasswordItem passwordItem;
    private CardField loginButton;

    /**
     * Supplies the configured member-login button lists; it must be loaded before
     * setupAccessoryButtons and setupThirdPartyButtons read it.
     */
    private ButtonHelper buttonHelper;

    @Override
    protected int getContentView() {
        return R.layout.member_layout_login;
    }

    /**
     * Must run first in onCreate, since applyTheme and every setup method write into these views.
     */
    protected void bindViews() {
        logoView = findViewById(R.id.ivLogo);
        formView = findViewById(R.id.formView);
        buttonLayout = findViewById(R.id.llyButton);
        thirdPartyFormView = findViewById(R.id.thirdPartyFormView);
    }

    private void loadButtonHelper() {
        buttonHelper = AppConfigManager.getInstance().getButtonHelper();
    }

    /**
     * Title and logo come from configured text and drawable keys; the divider drawable is set on
     * buttonLayout, which later receives the accessory buttons.
     */
    private void applyTheme() {
        setNavTitleText(AppConfigManager.getInstance().getText("memberlogin_title"));
        logoView.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_form_logo_n"));
        buttonLayout.setDividerDrawable(DrawableFactory.getInstance().getDividerDrawable());
    }

    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    /**
     * The message is built only from missing required fields, so an empty message means login can
     * proceed; otherwise it is shown in a dialog and nothing is sent.
     */
    protected void submitLogin() {
        boolean hasEmptyField = !getFormAdapter().isAllRequiredFilled();

        StringBuilder errorMessageBuilder = new StringBuilder();
        if (hasEmptyField) {
            errorMessageBuilder.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
            // Even if the form message itself were empty, the builder would hold "\n", which
            // isEmpty treats as non-empty, so the dialog would still be shown.
            errorMessageBuilder.append("\n");
        }

        String errorMessage = errorMessageBuilder.toString();
        if (TextUtils.isEmpty(errorMessage)) {
            doLogin();
        } else { // if 有錯誤 不繼續做
            Utility.showCommonDialog(mContext, errorMessage, null);
        }
    }

    /**
     * Sends the typed account and password; the listener adds the "login" key on start and removes
     * it in onRequestDone, so the dialog is dismissed only through checkLoginComplete.
     */
    private void doLogin() {
        MemberReflectHelper.getInstance().login(mContext, accountItem.getInputString(),
                passwordItem.getInputString(), new BaseMemberReflectHelper.MemberLoginListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                        pendingRequests.add("login");
                    }

                    @Override
                    public void onFailure(boolean dataIsNull, String
                            resultCode, String errorDesc) {
                        // Only reports the failure; clearing the key and the dialog is left to
                        // onRequestDone.
                        Utility.showRequestFailureDialog(mContext, dataIsNull, errorDesc);
                    }

                    @Override
                    public void onRequestDone() {
                        pendingRequests.remove("login");
                        checkLoginComplete();
                    }

                    @Override
                    public void onLoginSuccess(String access_token, boolean isNeedVerify, String temp_access_token) {
                        // When verification is required, no token is stored and no terms are
                        // requested; the verify screen receives the typed account as the mobile
                        // number together with the temporary token.
                        if(isNeedVerify){
                            ARouter.getInstance()
                                    .build(getString(R.string.router_path_login_verify))
                                    .withString("login_verify_mobile", accountItem.getInputString())
                                    .withString("login_verify_temp_access_token",temp_access_token)
                                    .navigation(mContext);
                        }else {
                            // The token must be stored first because requestTerms reads it back
                            // for the terms request. If onLoginSuccess runs before onRequestDone,
                            // the terms key is already pending when "login" is removed, so
                            // navigation waits for the terms reply.
                            MemberHelper.setMemberAccessToken(mContext, access_token);
                            PushModuleReflectHelper.getInstance().registerPushToken(mContext);

                            requestTerms();
                        }
                    }
                });
    }

    /**
     * Asks only for read terms of type "register", authorised by the stored access token; the
     * terms key is added before sending so checkLoginComplete cannot finish early.
     */
    private void requestTerms() {
        List<String> typeList = new ArrayList<String>() {{
            add("register");
        }};
        MyReadTermBody.Params params = new MyReadTermBody.Params(typeList);
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingRequests.add(termCallback.getClass().getName());
        TermApi.getInstance().fetchMyReadTerm(body, new ApiSubscriber<>(mContext, termCallback));
    }

    /**
     * Reached through FacebookLoginCallback when the Facebook button is dispatched; a new helper
     * replaces any earlier one, so onActivityResult forwards to the latest login.
     */
    final void startFacebookLogin() {
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {

            @Override
            public void onSuccess(String token) {
                //to get crm member data by token
                FacebookVerifyData verifyData = new FacebookVerifyData();
                verifyData.setFacebookToken(token);
                // The Facebook token is wrapped in verify data and exchanged for a CRM login under
                // the source name "Facebook".
                loginWithThirdParty("Facebook", verifyData.getVerifyDataMap());
            }

            @Override
            public void onFailure() {
            }
        }).login();
    }

    /**
     * The dispatcher gets a FacebookLoginCallback bound to this activity, through which it can
     * start the Facebook login.
     */
    private void onThirdPartyClick(ButtonBean bean) {
        MemberButtonDispatcher.dispatchLoginThirdParty(mContext, bean, new FacebookLoginCallback(this));
    }

    /**
     * Unlike password login, this path adds no pendingRequests key: the dialog is closed in
     * onFinish, and only the terms request started on success later lets checkLoginComplete
     * navigate.
     */
    private void loginWithThirdParty(String source, Map data) {
        ThirdPartyLogin.loginWithThirdCRMData(source, data, new LoginWithThirdPartyListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(boolean dataIsNull, String errCode, String errDesc) {
                // A member not yet known to the CRM is sent to the register-binding screen with
                // the source, for example "Facebook", instead of seeing an error.
                if(TextUtils.equals(errCode, "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST")){
                    ARouter.getInstance().build(getString(R.string.router_path_register_binding))
                            .withString("register_binding_third_party_source", source)
                            .navigation();
                }else {
                    Utility.showRequestFailureDialog(mContext, dataIsNull, errDesc);
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in onStart; nothing here touches pendingRequests.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String access_token) {
                // Same follow-up as a password login without verification: store the token,
                // register push, then fetch terms.
                MemberHelper.setMemberAccessToken(mContext, access_token);
                PushModuleReflectHelper.getInstance().registerPushToken(mContext);

                requestTerms();
            }
        });
    }

    /*  ***********************************************************************************************
     **
     ** Form UI setup
     **
     ************************************************************************************************ */
    protected void setupLoginForm() {
        // Used here only to create the default account and password items.
        BaseFormKitHelper formKit = new MemberFormKit(mContext, new ArrayList<>());
        int loginButtonPadding = mContext.getResources().getDimensionPixelOffset(R.dimen.login_button_padding);
        int loginFormItemSpace = getResources().getDimensionPixelSize(R.dimen.login_form_item_space);
        formAdapter = new FormAdapter();

        accountItem = formKit.getDefaultAccountItem(DrawableFactory.getInstance().createPanelRoundedDrawable());
        accountItem
                .setTitleText(AppConfigManager.getInstance().getText("memberlogin_account"))
                .setHint(AppConfigManager.getInstance().getText("memberlogin_p_account"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getText("memberlogin_account")));

        // The cast applies to the result of the whole setter chain.
        passwordItem = (PasswordItem) formKit.getDefaultSettingPasswordItem(DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getText("memberlogin_pwd"))
                .setHint(AppConfigManager.getInstance().getText("memberlogin_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getText("memberlogin_pwd")));

        // Lets autofill services offer saved passwords for this field.
        passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);

        // When this setting is on, the account format validator is cleared and the password regex
        // and its error message are set to empty strings.
        if (AppConfigManager.getInstance().getAppSetting().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.clearFormatValidator();
            passwordItem.setRegexErrorMessage("").setRegexPattern("");
        }

        // Text, colours and padding come from configured keys and dimensions; tapping the card
        // runs submitLogin through onLoginClick, and frame padding of login_form_item_space on
        // both sides insets the button horizontally.
        loginButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getText("memberlogin_b_login"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTextSize(R.dimen.login_text_size)
                .setCardPadding(0, loginButtonPadding, 0, loginButtonPadding)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setCardClickListener(view -> onLoginClick(view))
                .setFramePadding(loginFormItemSpace, 0, loginFormItemSpace, 0);

        // On-screen order: account, spacer, password, a spacer of login_button_top_space, then the
        // login button.
        formAdapter.addField(accountItem);
        formAdapter.addField(new DividerField(mContext)
                .setHeight(getResources().getDimensionPixelOffset(R.dimen.login_form_item_space)));

        formAdapter.addField(passwordItem);
        formAdapter.addField(new DividerField(mContext)
                .setHeight(getResources().getDimensionPixelOffset(R.dimen.login_button_top_space)));

        formAdapter.addField(loginButton);
        formView.setAdapter(getFormAdapter());
    }

    protected void setupAccessoryButtons() {
        // Keeps only accessory buttons whose ids AccessoryButtonIdManager lists; any other id is
        // dropped without notice.
        List<ButtonBean> acceButtonList = ListStream.of(buttonHelper.getMemberLogin()
                .getAccessory_button())
                .filter(bean -> isMemberLoginButton(bean))
                .toList();

        // With nothing left, buttonLayout stays empty.
        if (ListUtils.isEmpty(acceButtonList)) {
            return;
        }

        ListStream.of(acceButtonList)
                .forEach(this::addButton);
    }

    private void addButton(ButtonBean bean) {
        View buttonView = createButtonView(bean);
        // Each click is handed to the dispatcher with its bean; the clicked view itself is not
        // used.
        buttonView.setOnClickListener(v -> onButtonClicked(bean, v));
        buttonLayout.addView(buttonView);
    }

    private void onButtonClicked(ButtonBean bean, View v) {
        MemberButtonDispatcher.dispatchLoginButton(mContext, bean);
    }

    protected TextView createButtonView(ButtonBean bean) {
        int textColor;
        // Falls back to the background_text_second colour only when the configured colour has
        // neither a name nor a hex value.
        if (TextUtils.isEmpty(bean.getTitle_color().getName()) && TextUtils.isEmpty
                (bean.getTitle_color().getHex())) {
            textColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second"));
        } else {
            textColor = bean.getTitle_color().getColor(mContext);
        }

        TextView buttonView = new TextView(mContext);
        buttonView.setText(bean.getTitle(mContext));
        buttonView.setTextColor(textColor);
        // The dimension is read as whole pixels and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize
                (R.dimen.login_text_size));
        buttonView.setGravity(Gravity.CENTER);

        // Zero width with weight 1 splits buttonLayout evenly: with three buttons, each gets one
        // third of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        buttonView.setLayoutParams(params);

        return buttonView;
    }

    protected void setupThirdPartyButtons() {
        // Keeps third-party buttons whose ids LoginButtonIdManager lists; if none remain,
        // thirdPartyFormView gets no adapter and shows nothing.
        List<ButtonBean> thirdPartyButtonList = ListStream.of(buttonHelper.getMemberLogin()
                .getThird_party_button())
                .filter(bean -> isThirdPartyButton(bean))
                .toList();

        if (ListUtils.isEmpty(thirdPartyButtonList)) {
            return;
        }

        // The section has its own adapter: an "or" divider, a spacer, then one field that holds
        // every button and is laid out in the configured section style.
        FormAdapter adapter = new FormAdapter();

        OrDividerField divider = createThirdPartyDivider();
        adapter.addField(divider);
        adapter.addField(new DividerField(mContext).setHeight(getResources().getDimensionPixelSize(R.dimen.third_party_section_space)));

        ThirdPartyButtonField thirdPartySpaceField = new ThirdPartyButtonField(mContext, thirdPartyButtonList, AppConfigManager.getInstance().getAppSetting().getMemberLoginThirdPartyLoginSectionStyle());
        // Clicks go to onThirdPartyClick, which lets the dispatcher start the matching login.
        thirdPartySpaceField.setOnButtonClickListener(bean -> onThirdPartyClick(bean));
        adapter.addField(thirdPartySpaceField);

        thirdPartyFormView.setAdapter(adapter);
    }

    protected OrDividerField createThirdPartyDivider() {
        return new OrDividerField(mContext)
                .setLineImage(AppConfigManager.getInstance().getDrawableId("img_login_line_n_n"))
                .setOrImage(AppConfigManager.getInstance().getDrawableId("img_login_or_n_n"));
    }

    private void onLoginClick(View view) {
        submitLogin();
    }

    /*  ***********************************************************************************************
     **
     ** Check button id list
     **
     ************************************************************************************************ */
    private static boolean isMemberLoginButton(ButtonBean bean) {
        // Used as the filter in setupAccessoryButtons.
        return AccessoryButtonIdManager.getButtonIdList().contains(bean.getButton_id());
    }

    private static boolean isThirdPartyButton(ButtonBean bean) {
        // Used as the filter in setupThirdPartyButtons.
        return LoginButtonIdManager.getButtonIdList().contains(bean.getButton_id());
    }

    /*  ***********************************************************************************************
     **
     ** Other
     **
     ************************************************************************************************ */
    final void checkLoginComplete() {
        // Runs after each completed request; any remaining key means another reply is still due.
        // Example: once "login" is done while the terms key remains, the list holds one entry and
        // nothing happens.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // Navigation needs both an empty list and a logged-in state, so a failed login only
            // closes the dialog.
            if (LoginChecker.isLogin(mContext)) {
                navigateToHome();
            }
        }
    }

    protected void navigateToHome() {
        // The analytics event is logged only if some FirebaseApp has been initialised; otherwise
        // the screen just navigates.
        if (!FirebaseApp.getApps(mContext).isEmpty()) {
            getFirebaseAnalytics().logEvent("login", new Bundle());
        }

        // CLEAR_TOP together with SINGLE_TOP reuses the member portal (router_path_home) that opened
        // this screen and finishes the activities above it; the portal hands the login's target back.
        ARouter.getInstance().build(getString(R.string.router_path_home)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null until startFacebookLogin runs, so results that arrive before then are not
        // forwarded.
        if (facebookLoginHelper != null)
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    /*  ***********************************************************************************************
     **
     ** LifeCycle
     **
     ************************************************************************************************ */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before theming and form setup, and buttonHelper must be loaded
        // before the two button sections read it.
        bindViews();
        loadButtonHelper();
        applyTheme();
        setupLoginForm();
        setupAccessoryButtons();
        setupThirdPartyButtons();
    }

}
