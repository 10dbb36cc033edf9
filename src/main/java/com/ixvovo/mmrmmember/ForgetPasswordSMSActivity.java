/*
 * Asks for an account (a mobile number) and requests a password-reset SMS for it. onCreate sets
 * the title and logo, then builds a form of account field, note and send button into
 * binding.formView. Clicking send validates the form. When it is valid, the input is posted
 * through ApiClient behind a progress dialog that the callback closes. On success the screen
 * routes to the verify screen with the entered mobile and the temporary token returned by the
 * server.
 */
package com.ixvovo.mmrmmember;

import api.ApiClient;
import config.AppConfigManager;
import databinding.ActivityBinding;
import app.drawables.DrawableFactory;
import form.FormAdapter;
import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.TextField;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;

@Route(path = "/member/ForgetPasswordSMSActivity")
public class ForgetPasswordSMSActivity extends BaseActivity {

    /**
     * Assigned in getContentViewWithViewBinding; initTitleAndLogo and initForm dereference it, so
     * they must only run after it has been set.
     */
    protected ActivityBinding binding;
    /**
     * Kept as a field because sendForgetPasswordSms and the success callback read its input after
     * initForm has returned.
     */
    protected AccountItem accountItem;
    protected TextField footerNote;
    protected CardField sendButton;

    @Override
    protected View getContentViewWithViewBinding() {
        binding = ActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getContentView() {
        return LayoutIds.forgetPasswordSmsLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleAndLogo();
        initForm();
    }
    private void initTitleAndLogo() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("memberforgetpwd_title"));
        binding.logoView.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_form_logo_n"));
    }

    private void initForm() {
        BaseFormKitHelper<MemberProfileDataBean> helper = new MemberFormKit(mContext, new ArrayList<>());

        // getDimensionPixelSize rounds and keeps any nonzero size at least one pixel, while
        // getDimensionPixelOffset on the next line truncates; marginLS pads the button card
        // sideways and marginMS pads the note and the button frame.
        int marginLS = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        int marginMS = mContext.getResources().getDimensionPixelOffset(MemberDimenIds.iconSixth);

        //create form Adapter
        FormAdapter formAdapter = new FormAdapter();

        //account item
        accountItem = helper.getDefaultAccountItem(DrawableFactory.getInstance().createPanelRoundedDrawable());
        accountItem.setTitleText(AppConfigManager.getInstance().getStringResId("memberforgetpwd_account"))
                .setHint(AppConfigManager.getInstance().getStringResId("memberforgetpwd_p_account"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringResId("memberforgetpwd_account")));
        // relax validation for Mobile field
        if (AppConfigManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            accountItem.clearFormatValidator();
        }

        footerNote = new TextField(mContext)
                .setText(AppConfigManager.getInstance().getStringResId("memberforgetpwd_note"))
                .setTextSize(MemberDimenIds.iconFifteenth)
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_text_second")))
                .setPadding(marginMS, 0, marginMS, 0);

        // The click handler captures the local formAdapter, so validation runs over exactly the
        // items added below.
        sendButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringResId("memberforgetpwd_b_send"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setFramePadding(0, marginMS, 0, marginMS)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_background")))
                .setCardPadding(marginLS, 0, marginLS, 0)
                .setCardClickListener((v -> onSendButtonClick(formAdapter, v)));

        //addItem
        formAdapter.addItem(accountItem);
        formAdapter.addItem(new DividerField(mContext).setHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));
        formAdapter.addItem(footerNote);
        formAdapter.addItem(new DividerField(mContext).setHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconThird)));
        formAdapter.addItem(sendButton);

        binding.formView.setAdapter(formAdapter);
    }


    /**
     * The clicked view is not needed; the click goes straight to submitIfValid.
     */
    private void onSendButtonClick(FormAdapter formAdapter, View view) {
        submitIfValid(formAdapter);
    }

    // send verify sms token to the entered mobile
    protected void submitIfValid(FormAdapter formAdapter) {
        // An invalid form shows one dialog whose text comes from the adapter and sends nothing;
        // only a valid form reaches the network call.
        if (!formAdapter.isValid())
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(formAdapter), null);
        else {
            sendForgetPasswordSms();
        }
    }

    private void sendForgetPasswordSms() {
        // The request carries the context and the account text exactly as entered, with no
        // trimming here.
        ForgetPasswordSMSBody.Params params = new ForgetPasswordSMSBody.Params(mContext, accountItem.getInputString());
        ForgetPasswordSMSBody requestBody = new ForgetPasswordSMSBody(params);
        // The dialog opened here is closed by sendCallback.onRequestDone, not by the failure or
        // success handlers.
        showProgressDialog();
        ApiClient.getInstance().forgetPasswordSMS(requestBody, new ApiSubscriber(mContext, sendCallback));
    }

    /**
     * Raw-typed field created with the activity; ApiSubscriber delivers results to it, and it
     * reaches mContext, the dialogs and accountItem through the enclosing activity.
     */
    private RequestCallback sendCallback = new RequestCallback<ForgetPasswordSMSResponse>() {
        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isAPIFailure, String errorMessage, String rc) {
            // The dialog is chosen from isAPIFailure and the result code rc; errorMessage is not
            // passed on.
            Utility.showRequestFailureDialog(mContext, isAPIFailure, rc);
        }

        @Override
        public void onRequestSuccess(ForgetPasswordSMSResponse result) {
            handleSuccess(result);
        }

        void handleSuccess(ForgetPasswordSMSResponse result) {
            // Both extra keys must match the ones ForgetPasswordVerifyActivity.readIntentExtras
            // reads; the mobile is read again from accountItem and the temporary token is
            // result.getData().
            ARouter.getInstance().build(getString(StringIds.forgetPasswordVerifyRoute))
                    .withString("member_forget_password_verify_mobile", accountItem.getInputString())
                    .withString("member_forget_password_verify_temp_token", result.getData())
                    .navigation();
        }
    };
}
