/*
 * Shows the member portal: a form of main login buttons and, when any recognised third-party
 * buttons are configured, an "or" divider and a third-party button section, all built from the app
 * config's button helper. Choosing the third-party action gets a Facebook token through
 * FacebookLoginHelper, exchanges it with ThirdPartyLogin for a member access token, then asks
 * which terms the member has read. TermReadCallback removes its key from pendingRequests and calls
 * finishLoginFlow, which navigates to the after-login route once nothing is pending and the member
 * counts as logged in. The target route, flags, bundle, link and scheme read from the launching
 * intent are returned as the result if a later intent arrives while the member is logged in.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import app.ui.form.CardField;
import app.ui.form.DividerField;

import config.AppConfigManager;

import form.FormAdapter;

import util.CollectionUtils;

import buttons.MainButtonIdManager;
import member.button.MemberButtonDispatcher;
import member.button.PortalButtonIdManager;

import loginfield.OrDividerField;
import loginfield.ThirdPartyButtonField;

import term.api.TermApi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.MmrmBaseResourceIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path, so it can be opened by route.
 */
@Route(path = "/member/MemberPortalActivity")
public class MemberPortalActivity extends BaseActivity {

    private ConstraintLayout rootLayout;
    private FormView formView;
    private ImageView backgroundImage;

    /**
     * Caller-supplied destination details; within this class they are only echoed back in the
     * onNewIntent result, never used for navigation.
     */
    private String targetRoute;
    private int targetActivityFlags;
    private Bundle targetActivityBundle;
    private LinkBean targetLink;
    private String targetScheme;

    private ButtonHelper buttonHelper;
    private FacebookLoginHelper facebookLoginHelper;
    /**
     * Keys of requests still in flight; finishLoginFlow does nothing until TermReadCallback has
     * removed its key and the list is empty.
     */
    List pendingRequests = new ArrayList<>();
    /**
     * One callback instance serves every read-terms request, and its class name is the key put
     * into pendingRequests before each fetch.
     */
    private RequestCallback termReadCallback = new TermReadCallback(this);

    @Override
    protected int getContentView() {
        return R.layout.activity_member_portal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: readIntentExtras sets buttonHelper, which setupContent reads, and
        // bindViews assigns backgroundImage, which setupNavBar sets an image on; swapping either
        // pair would dereference null.
        readIntentExtras();
        bindViews();
        setupNavBar();
        setupContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity closes only if the member is already logged in when the new intent arrives;
        // otherwise the intent is ignored and the portal stays open.
        if (LoginChecker.isLogin(mContext)) {
            // The result is built from the extras captured in onCreate, not from the new intent,
            // and each extra is added only when it holds a value, so flags of 0 or an empty route
            // are left out.
            Intent resultIntent = new Intent();

            if (!TextUtils.isEmpty(targetRoute)) {
                resultIntent.putExtra("target_route", targetRoute);
            }

            if (targetActivityFlags != 0) {
                resultIntent.putExtra("target_activity_flags", targetActivityFlags);
            }

            if (targetActivityBundle != null) {
                resultIntent.putExtra("target_activity_bundle", targetActivityBundle);
            }

            if (targetLink != null) {
                // The link travels as a JSON string, the same form readIntentExtras parses back
                // into a LinkBean.
                resultIntent.putExtra("target_link", new Gson().toJson(targetLink));
            }

            if (!TextUtils.isEmpty(targetScheme)) {
                resultIntent.putExtra("target_scheme", targetScheme);
            }

            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The helper exists only after startFacebookLogin has run, so results arriving earlier are
        // not forwarded anywhere.
        FacebookLoginHelper facebookLoginHelper = this.facebookLoginHelper;
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void bindViews() {
        rootLayout = findViewById(R.id.rootLayout);
        formView = findViewById(R.id.formView);
        backgroundImage = findViewById(R.id.ivBackground);
    }

    protected void setupContent() {
        // Small group spacing, used as the gap after each main button and above the third-party
        // section.
        int formSpacingSm = getResources().getDimensionPixelSize(R.dimen.keyline_group_spacing_sm);
        FormAdapter formAdapter = new FormAdapter();

        // Only buttons whose id appears in the main or portal id list are kept, so configured
        // buttons with any other id are dropped without notice.
        List mainButtonList = ListStream.of(buttonHelper.getMemberPortal().getMain_button()).filter(MemberPortalActivity::isMainButton).toList();
        List thirdPartyList = ListStream.of(buttonHelper.getMemberPortal().getThird_party_button()).filter(MemberPortalActivity::isThirdPartyButton).toList();

        // Each main button becomes a card followed by a spacer, in configuration order.
        ListStream.of(mainButtonList).forEach((item) -> {
            addButtonItem(formAdapter, formSpacingSm, (ButtonBean)item);
        });

        // The divider and third-party section appear only when at least one recognised third-party
        // button remains after filtering.
        if (!CollectionUtils.isEmpty(thirdPartyList)) {
            formAdapter.add(new DividerField(mContext).setSpacerHeight(formSpacingSm));

            OrDividerField imageDividerField = buildDividerSection();
            formAdapter.add(imageDividerField);

            formAdapter.add(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen.keyline_padding_sm)));

            // A third-party click goes through dispatchPortalThirdParty with an action that starts
            // Facebook login, the same action LoginRetryListener supplies for main buttons.
            ThirdPartyButtonField thirdPartyLoginSection = new ThirdPartyButtonField(mContext, thirdPartyList, AppConfigManager.getResourceHelper().getStyleConfig().getMemberPortalThirdPartyLoginSectionStyle()).setOnButtonClickListener(new ThirdPartyButtonField.OnButtonClickListener() {
                @Override
                public void onButtonClick(ButtonBean buttonBean) {
                    MemberButtonDispatcher.dispatchPortalThirdParty(mContext, buttonBean, new MemberButtonDispatcher.ButtonAction() {
                        @Override
                        public void run() {
                            startFacebookLogin();
                        }
                    });
                }
            });
            formAdapter.add(thirdPartyLoginSection);
        }

        // Bottom spacer covering the system navigation inset
        if (Build.VERSION.SDK_INT >= 35) {
            // Only on API 35 and above; the height starts at 0 and takes the bottom inset only
            // when it is positive, so an inset of 0 adds a coloured row of zero height.
            final DividerField divider = new DividerField(MemberPortalActivity.this);
            divider.setBackgroundColor(ContextCompat.getColor(this, MmrmBaseResourceIds.bottomInsetColor));
            divider.setSpacerHeight(0);
            int inset = StatusBarHelper.getInsetsBottom(MemberPortalActivity.this);
            if (inset > 0) {
                divider.setSpacerHeight(inset);
            }
            formAdapter.add(divider);
        }

        // The adapter is set once after every field is added, and the order of the add calls is
        // the on-screen order.
        formView.setAdapter(formAdapter);
    }

    protected void setupNavBar() {
        setNavTransparent();
        // The close button behaves exactly like pressing back.
        addNavLeftButtonImage(AppConfigManager.getResourceHelper().getDrawableId("btn_nav_close_memberportal_n"), view -> onCloseClicked(view));
        backgroundImage.setImageResource(AppConfigManager.getResourceHelper().getDrawableId("bg_login_bg_n_n"));
    }

    /**
     * The token is wrapped in FacebookVerifyData and sent with source "Facebook", which is also
     * passed on as the binding source if the member does not exist.
     */
    protected void loginWithFacebookToken(final String facebookToken) {
        final FacebookVerifyData verifyData = new FacebookVerifyData();
        verifyData.setFacebookToken(facebookToken);
        loginWithThirdParty("Facebook", verifyData.getVerifyDataMap());
    }

    private void readIntentExtras() {
        // The button helper is fetched even when the intent has no extras, because setupContent
        // always reads it.
        buttonHelper = AppConfigManager.getResourceHelper().getButtonHelper();

        if (getIntent() != null && getIntent().getExtras() != null) {

            targetRoute = getIntent().getExtras().getString("target_route");
            // getInt returns 0 for a missing extra, which onNewIntent treats as no flags.
            targetActivityFlags = getIntent().getExtras().getInt("target_activity_flags");
            targetActivityBundle = getIntent().getExtras().getBundle("target_activity_bundle");
            targetScheme = getIntent().getExtras().getString("target_scheme");

            String targetLinkText = getIntent().getExtras().getString("target_link");
            // A missing or empty link string leaves targetLink null.
            if (!TextUtils.isEmpty(targetLinkText)) {
                Gson gson = new Gson();
                targetLink = gson.fromJson(targetLinkText, LinkBean.class);
            }
        }
    }

    /**
     * Filter for main_button entries: true only if the id is in the main id list.
     */
    private static boolean isMainButton(ButtonBean buttonBean) {
        return MainButtonIdManager.getButtonIdList().contains(buttonBean.getButton_id());
    }

    private static boolean isThirdPartyButton(ButtonBean buttonBean) {
        return PortalButtonIdManager.getButtonIdList().contains(buttonBean.getButton_id());
    }

    private CardField buildButtonItem(ButtonBean buttonBean) {
        // Pixel sizes are read from dimension resources on each call; the text size is passed as
        // the resource id itself rather than as pixels.
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.corner_radius_lg);
        int cardPaddingVertical = getResources().getDimensionPixelSize(R.dimen.keyline_padding_xsm);
        int cardPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.keyline_padding_sm);

        return new CardField(mContext)
                .setIconResource(buttonBean.getImage().getNormalResId(mContext))
                .setText(buttonBean.getTitle(mContext))
                .setTextColor(buttonBean.getTitle_color().getColor(mContext))
                .setCardColor(buttonBean.getBackground_color().getColor(mContext))
                .setCornerRadius(cornerRadius)
                .setCardPadding(cardPaddingHorizontal, cardPaddingVertical, cardPaddingHorizontal, cardPaddingVertical)
                .setTextSize(R.dimen.text_size_md);
    }

    private void handleButtonClick(ButtonBean buttonObj, View view) {
        // The clicked view is not used; the dispatcher decides what the button does and receives
        // LoginRetryListener as the action that starts Facebook login.
        MemberButtonDispatcher.dispatchPortalButton(mContext, buttonObj, new LoginRetryListener(this));
    }

    private void addButtonItem(FormAdapter formAdapter, int formSpacingSm, ButtonBean buttonData) {

        // The last main button also gets its own spacer, so a third-party section below it starts
        // after two gaps.
        formAdapter.add(buildButtonItem(buttonData).setCardClickListener(view -> handleButtonClick(buttonData, view)));
        formAdapter.add(new DividerField(mContext).setSpacerHeight(formSpacingSm));
    }

    private OrDividerField buildDividerSection() {
        return new OrDividerField(mContext)
                .setLineImage(AppConfigManager.getResourceHelper().getDrawableId("img_memberportal_line_n_n"))
                .setOrImage(AppConfigManager.getResourceHelper().getDrawableId("img_memberportal_or_n_n"));
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    final void startFacebookLogin() {
        // A failed Facebook login does nothing and leaves the user on the portal; a token goes
        // straight to loginWithFacebookToken.
        FacebookLoginHelper.FacebookLoginHelperListener facebookLoginHelperListener = new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(String token) {
                loginWithFacebookToken(token);
            }
        };

        // The helper returned by login() is kept so onActivityResult can forward results to it;
        // each call replaces the previous helper.
        facebookLoginHelper = new FacebookLoginHelper(this, facebookLoginHelperListener).login();
    }

    private void loginWithThirdParty(String source, Map dataMap) {
        ThirdPartyLogin.loginWithThirdCRMData(source, dataMap, new LoginWithThirdPartyListener() {
            @Override
            public void onFailure(boolean isAPIError, String errorCode, String errorMsg) {
                // A member-not-exist error opens the register-binding screen with the same source;
                // every other error shows the request failure dialog.
                if (TextUtils.equals(errorCode, "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST")) {
                    ARouter.getInstance().build(getString(StringIds.registerBindingRoute))
                            .withString("register_binding_third_party_source", source).navigation();
                } else {
                    Utility.showRequestFailureDialog(mContext, isAPIError, errorMsg);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                // onStart shows the progress dialog and onFinish dismisses it around the
                // third-party login call.
                showProgressDialog();
            }

            @Override
            public void onSuccess(String token) {
                // The token is stored first because requestReadTerms reads it back through
                // MemberHelper to authorise the terms request.
                MemberHelper.setMemberAccessToken(mContext, token);
                PushModuleReflectHelper.getInstance().registerPushToken(mContext);
                requestReadTerms();
            }
        });
    }

    private void requestReadTerms() {
        // Only the "register" term type is requested, the type TermReadCallback looks for in the
        // response.
        MyReadTermBody.Params params = new MyReadTermBody.Params(new ArrayList<String>() {
            {
                add("register");
            }
        });

        MyReadTermBody myReadTermBody = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        // The progress dialog shown here is dismissed by finishLoginFlow once pendingRequests is
        // empty.
        showProgressDialog();
        // The key is added before the fetch starts, so the callback's removal cannot come first
        // and leave a stale key in the list.
        pendingRequests.add(termReadCallback.getClass().getName());
        TermApi.getInstance().fetchMyReadTerm(myReadTermBody, new ApiSubscriber(mContext, termReadCallback));
    }

    final void finishLoginFlow() {
        // Proceeds only once every pending request has finished; until then each completing
        // callback calls this again.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            // If LoginChecker reports no login, nothing is navigated and the portal stays open
            // with the dialog dismissed.
            if (LoginChecker.isLogin(mContext)) {
                //記錄登入用戶 for Firebase
                if (!FirebaseApp.getApps(mContext).isEmpty()) {
                    getFirebaseAnalytics().logEvent("login", new Bundle());
                }

                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the after-login
                // destination and removes any activities above it.
                ARouter.getInstance().
                        build(getString(StringIds.afterLoginRoute)).withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mContext);
            }
        }
    }
}
