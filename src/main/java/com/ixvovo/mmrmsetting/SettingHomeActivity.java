/*
 * Settings home screen with a login/logout entry, a member-void entry and a form menu built from
 * the configured setting-home buttons. onCreate binds views, loads helpers and styles the fixed
 * entries. onResume refreshes the login label and void-entry visibility and rebuilds the menu, so
 * changes made on other screens show on return. Menu taps go to ButtonActionHandler with
 * LoginActionListener and ProgressListener, which call back into openWalletSettings and
 * openTapPaySettings. The void entry fetches member_void terms and hands the reply to
 * BriefTermCallback, and the payment flows share loadingTasks so overlapping loads keep one
 * progress dialog until all finish.
 */
package com.ixvovo.mmrmsetting;

import stream.ListStream;

import app.ui.form.DividerField;
import app.ui.form.IconTextField;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import buttons.ButtonActionHandler;
import buttonid.ButtonIdManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import form.FormAdapter;
import res.Dimens;
import res.Ids;
import res.Layouts;
import res.Strings;
import term.api.TermApi;
import text.SettingTexts;
import theme.BackgroundFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/setting/SettingHomeActivity")
public class SettingHomeActivity extends BaseActivity {

    private FormView formView;
    private TextView entryView;
    private TextView memberVoidView;

    /**
     * Set in initHelpers; buttonHelper supplies the setting-home button list that buildMenu reads
     * on every resume.
     */
    private ButtonHelper buttonHelper;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Must run before setupViews and updateLoginState, which dereference these fields.
     */
    protected void bindViews() {
        formView       = findViewById(Ids.setting_form);
        entryView      = findViewById(Ids.setting_login_entry);
        memberVoidView = findViewById(Ids.setting_member_void);
    }

    /**
     * Raw list of class-name strings, each standing for a load in progress in the wallet and
     * TapPay flows. Each start adds one entry and each finish removes one equal entry, since
     * List.remove(Object) drops only the first match; two overlapping loads with the same name
     * therefore count twice. The progress dialog is dismissed only when the list is empty.
     */
    private List loadingTasks = new ArrayList();

    @Override
    protected int getContentView() {
        return Layouts.activity_setting_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before setupViews uses them, and buttonHelper is set here
        // before onResume's buildMenu reads it.
        this.bindViews();
        this.initHelpers();
        this.setupViews();
    }

    /* ---------------------------------------------------------------------- */
    /*  Helpers + view setup                                                  */
    /* ---------------------------------------------------------------------- */

    private void initHelpers() {
        buttonHelper = AppConfigManager.getInstance().getButtonHelper();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("settinghome_title"));

        entryView.setBackgroundColor(
            AppConfigManager.getInstance().getColor("common_form_entry_background"));
        entryView.setTextColor(
            AppConfigManager.getInstance().getColor("common_form_entry_main_text"));
        // Both the login and logout labels of this entry lead to showLogoutConfirm, which acts
        // only when the login check passes.
        entryView.setOnClickListener(this::onEntryClicked);

        memberVoidView.setText(SettingTexts.getInstance().getMemberVoidEntry());
        memberVoidView.setTextColor(
            AppConfigManager.getInstance().getColor("text_system_tint"));
        memberVoidView.setOnClickListener(this::onMemberVoidClicked);
    }

    /* ---------------------------------------------------------------------- */
    /*  Click handlers                                                        */
    /* ---------------------------------------------------------------------- */

    private void onEntryClicked(View v) {
        showLogoutConfirm();
    }

    private void onMemberVoidClicked(View v) {
        requestMemberVoidTerms();
    }

    private void onLogoutClicked(View v) {
        // Logs out first, then returns to the main route with CLEAR_TOP and SINGLE_TOP, so an
        // existing main activity is brought forward and this screen is removed from above it.
        LoginChecker.logout(mContext);
        ARouter.getInstance()
                .build(getString(Strings.route_main))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }

    /* ---------------------------------------------------------------------- */
    /*  Logout confirm dialog                                                 */
    /* ---------------------------------------------------------------------- */

    public void showLogoutConfirm() {
        // The confirm dialog appears only when loginCheck returns true; its positive button runs
        // onLogoutClicked and the cancel button gets no handler.
        if (LoginChecker.loginCheck(mContext, "")) {
            Utility.showTwoButtonCommonDialog(mContext,
                getString(AppConfigManager.getInstance().getStringId("settinghome_a_logoutmsg")),
                getString(AppConfigManager.getInstance().getStringId("settinghome_a_logoutok")),
                this::onLogoutClicked,
                getString(AppConfigManager.getInstance().getStringId("settinghome_a_logoutcancel")));
        }
    }

    /* ---------------------------------------------------------------------- */
    /*  Member void flow — fetch terms from server                            */
    /* ---------------------------------------------------------------------- */

    public void requestMemberVoidTerms() {
        // This progress dialog is dismissed by BriefTermCallback.onRequestDone; the request asks
        // only for member_void terms, the same type the callback filters the reply for.
        showProgressDialog();
        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(Collections.singletonList("member_void"));
        TermApi.getInstance().fetchBriefTerm(
            new BriefTermBody(params),
            new ApiSubscriber(mContext, new BriefTermCallback(this))
        );
    }

    /* ---------------------------------------------------------------------- */
    /*  Lifecycle                                                             */
    /* ---------------------------------------------------------------------- */

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the entry label, void visibility and menu
        // reflect a login or logout done on another screen.
        updateLoginState();
        buildMenu();
    }

    private void updateLoginState() {
        // isLogin is read once, so the label and the void visibility below come from the same
        // answer.
        boolean loggedIn = LoginChecker.isLogin(mContext);
        String label = loggedIn
            ? getString(AppConfigManager.getInstance().getStringId("settinghome_b_logout"))
            : getString(AppConfigManager.getInstance().getStringId("settinghome_b_login"));
        entryView.setText(label);

        // Show void option only when logged in and feature is enabled.
        if (loggedIn && !AppConfigManager.getInstance().getMemberSetting().isDisableMemberVoid()) {
            memberVoidView.setVisibility(View.VISIBLE);
        } else {
            memberVoidView.setVisibility(View.GONE);
        }
    }

    /* ---------------------------------------------------------------------- */
    /*  Form menu                                                             */
    /* ---------------------------------------------------------------------- */

    private static boolean isVisibleButton(ButtonBean btn) {
        // Buttons whose id is not in ButtonIdManager's list are dropped before layout, so they never
        // count toward divider positions.
        return ButtonIdManager.getButtonIdList().contains(btn.getButton_id());
    }

    /**
     * A fresh adapter is built and set on each call, so repeated resumes replace the menu rather
     * than adding to it. Filtering by id list and hidden state happens before indexing, so divider
     * positions count only the buttons that are shown.
     */
    private void buildMenu() {
        final FormAdapter adapter = new FormAdapter();
        List buttons = ListStream
            .of(buttonHelper.getSettingHome().getMain_button())
            .filter(btn -> isVisibleButton((ButtonBean) btn)
                && !((ButtonBean) btn).isButtonHidden(mContext))
            .toList();

        int dividerHeight = getResources()
            .getDimensionPixelSize(Dimens.divider_height);
        int verticalPad   = getResources()
            .getDimensionPixelSize(Dimens.item_vertical_padding);
        int itemPad       = getResources()
            .getDimensionPixelSize(Dimens.item_horizontal_padding);

        // forEachIndexed passes each button's position in the filtered list, which addMenuItem
        // compares with the list size to skip the divider after the last one.
        ListStream.of(buttons)
            .forEachIndexed((position, btn) ->
                addMenuItem(itemPad, verticalPad, adapter, buttons,
                            dividerHeight, position, (ButtonBean) btn));

        formView.setAdapter(adapter);
    }

    private void addMenuItem(int itemPad, int verticalPad,
                             FormAdapter adapter, List buttons,
                             int dividerHeight, int position,
                             final ButtonBean btn) {
        // Rechecks hidden state against the current context; a skipped button adds neither a field
        // nor a divider.
        if (btn.isButtonHidden(mContext)) {
            return;
        }
        IconTextField field = new IconTextField(mContext)
            .setTitle(btn.getTitle(mContext))
            .setTitleSize(Dimens.item_title_size)
            .setTitleColor(
                androidx.core.content.ContextCompat.getColor(mContext,
                    AppConfigManager.getInstance().getColorResId("common_form_entry_main_text")))
            .setPadding(itemPad, verticalPad, itemPad, verticalPad)
            .setTrailingIconVisible(true)
            .setTrailingIconRes(
                AppConfigManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"))
            .setOnClickListener(() -> onMenuItemClicked(btn));
        field.getWholeLayout()
             .setBackground(BackgroundFactory.getInstance().createEntryBackground());
        adapter.addField(field);

        // Dividers go between items only: with three buttons the adapter holds item, divider,
        // item, divider, item, since position 2 equals size - 1.
        if (position != buttons.size() - 1) {
            adapter.addField(new DividerField(mContext)
                .setSpacerHeight(dividerHeight));
        }
    }

    private void onMenuItemClicked(final ButtonBean btn) {
        // New listeners are made per tap; each holds only a reference back to this activity, which
        // their callbacks use.
        ButtonActionHandler.handle(
            mContext, btn,
            new LoginActionListener(this),
            new ProgressListener(this));
    }

    /* ---------------------------------------------------------------------- */
    /*  Wallet / TapPay settings                                              */
    /* ---------------------------------------------------------------------- */

    final void openWalletSettings() {
        // Goes through two stages: a login check that may involve a third party, then a
        // payment-password check. With a password the wallet setting dialog opens; without one the
        // wallet payment-password route opens with setting_home set to true. Both stages show the
        // progress dialog and add an entry to loadingTasks when they start, and remove it when
        // they finish.
        LoginChecker.loginCheckWithThirdPartyCheck(
            mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateLogin() {
                    MemberReflectHelper.getInstance()
                        .checkPaymentPassword(mContext,
                            new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                                @Override
                                public void onSuccess() {
                                    TSWalletReflectHelper.getInstance()
                                        .showWalletSettingDialog(mContext);
                                }

                                @Override
                                public void onFailure() {
                                    ARouter.getInstance()
                                        .build(getString(Strings.route_wallet_payment_password))
                                        .withBoolean("setting_home", true)
                                        .navigation();
                                }

                                @Override
                                public void onStartLoad() {
                                    // Keyed by the helper instance's class name, so start and
                                    // finish must produce the same name for the entry to be
                                    // removed.
                                    showProgressDialog();
                                    loadingTasks.add(
                                        MemberReflectHelper.getInstance()
                                            .getClass().getName());
                                }

                                @Override
                                public void onFinishLoad() {
                                    loadingTasks.remove(
                                        MemberReflectHelper.getInstance()
                                            .getClass().getName());
                                    dismissLoadingIfDone();
                                }
                            });
                }

                // Left empty: without login, no dialog or route opens here.
                @Override
                public void onStateNonLogin() {
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                    loadingTasks.add(LoginChecker.class.getName());
                }

                @Override
                public void onFinish() {
                    loadingTasks.remove(LoginChecker.class.getName());
                    // Example: login start adds LoginChecker's name and password start adds the
                    // helper's name; if login onFinish runs first, the list still holds one entry
                    // and the dialog stays, and only the password onFinishLoad empties it and
                    // dismisses.
                    dismissLoadingIfDone();
                }
            });
    }

    final void openTapPaySettings() {
        // Same two-stage flow and loadingTasks bookkeeping as openWalletSettings, but success
        // opens the TapPay setting dialog and a missing password opens the TapPay payment-password
        // route.
        LoginChecker.loginCheckWithThirdPartyCheck(
            mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateLogin() {
                    MemberReflectHelper.getInstance()
                        .checkPaymentPassword(mContext,
                            new BaseMemberReflectHelper.CheckPaymentPasswordCallback() {
                                @Override
                                public void onSuccess() {
                                    TapPayReflectHelper.getInstance()
                                        .showTapPaySettingDialog(mContext);
                                }

                                @Override
                                public void onFailure() {
                                    ARouter.getInstance()
                                        .build(getString(Strings.route_tappay_payment_password))
                                        .withBoolean("setting_home", true)
                                        .navigation();
                                }

                                @Override
                                public void onStartLoad() {
                                    showProgressDialog();
                                    loadingTasks.add(
                                        MemberReflectHelper.getInstance()
                                            .getClass().getName());
                                }

                                @Override
                                public void onFinishLoad() {
                                    loadingTasks.remove(
                                        MemberReflectHelper.getInstance()
                                            .getClass().getName());
                                    dismissLoadingIfDone();
                                }
                            });
                }

                @Override
                public void onStateNonLogin() {
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                    loadingTasks.add(LoginChecker.class.getName());
                }

                @Override
                public void onFinish() {
                    loadingTasks.remove(LoginChecker.class.getName());
                    dismissLoadingIfDone();
                }
            });
    }

    private void dismissLoadingIfDone() {
        // The dialog stays while any start still has no matching finish.
        if (loadingTasks.isEmpty()) {
            dismissProgressDialog();
        }
    }
}
