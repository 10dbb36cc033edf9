/*
 * Collects a new mobile number during registration and sends it, together with a temporary token
 * from the launching intent, to the member update API. onCreate reads the token, binds the views,
 * sets the header and builds a form with a mobile field, a spacer and an update button. Tapping
 * the button validates the form and then sends the request, with a progress dialog that
 * requestCallback dismisses. On success the activity finishes with RESULT_OK and returns the
 * submitted mobile in the "member_register_verify_mobile" extra.
 */
package com.ixvovo.mmrmmember;

import app.drawables.DrawableFactory;

import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;

import form.FormAdapter;
import config.AppConfigManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/RegisterUpdatingMobileActivity")
public class RegisterUpdatingMobileActivity extends BaseActivity {

    private FormAdapter formAdapter;
    private ImageView logoImage;
    private CardField updateButton;
    /**
     * Set from the input field just before the request is sent, so finishWithResult returns the
     * number that was actually submitted.
     */
    private String mobile = "";
    /**
     * Empty until readTempToken finds a non-empty value in the intent extras.
     */
    private String tempToken = "";
    private FormView formView;
    private InputField mobileItem;
    /**
     * Shared by every update request. The dialog is dismissed in onRequestDone, and a success
     * response is cast to EmptyResultResponse and ends the activity with a result.
     */
    private RequestCallback requestCallback = new RequestCallback() {
        public void handleUpdateSuccess(EmptyResultResponse data) {
            finishWithResult();
        }

        @Override
        public void onRequestDone(String rawResponse) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNeedToToastError, String requestTag,
                                     String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNeedToToastError, errorMessage);
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleUpdateSuccess((EmptyResultResponse) response);
        }
    };

    private void setupHeader() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberregisterupdatemobile_title"));
        logoImage.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    private void onUpdateClick(View view) {
        validateAndUpdate();
    }

    protected void bindViews() {
        formView = findViewById(ViewIds.updateMobileFormView);
        logoImage = findViewById(ViewIds.updateMobileLogoImage);
    }

    protected String getMobile() {
        return mobile;
    }

    protected void readTempToken() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing or empty extras leave tempToken at its empty default.
            String tempToken = getIntent().getExtras().getString("member_register_updating_mobile_temp_token");
            if (!TextUtils.isEmpty(tempToken)) {
                this.tempToken = tempToken;
            }
        }
    }

    protected void setupForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKitHelper =
                new MemberFormKit(mContext, new ArrayList());
        // Horizontal padding of the button frame. dividerPadding supplies the card's top and
        // bottom padding.
        int outerPadding = getResources()
                .getDimensionPixelSize(DimenIds.buttonHorizontalPadding);
        int dividerPadding =
                mContext.getResources().getDimensionPixelOffset(DimenIds.buttonVerticalPadding);
        formAdapter = new FormAdapter();
        mobileItem = formKitHelper.getDefaultSettingMobileItem(
                        DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringId("memberregisterupdatemobile_mobile"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,
                        AppConfigManager.getInstance().getStringId("memberregisterupdatemobile_mobile")))
                .setHint(AppConfigManager.getInstance()
                        .getStringId("memberregisterupdatemobile_p_mobile"))
                .setInputType(3);
        // Autofill hints let the system offer saved phone numbers or new-username suggestions for
        // this field.
        mobileItem.getEditText().setAutofillHints("newUsername", "phoneNumber");
        updateButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance()
                        .getStringId("memberregisterupdatemobile_b_update"))
                .setTextColor(ContextCompat.getColor(mContext,
                        AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTextSize(DimenIds.buttonTextSize)
                .setCardPadding(0, dividerPadding, 0, dividerPadding)
                .setFramePadding(outerPadding, 0, outerPadding, 0)
                .setCardColor(ContextCompat.getColor(mContext,
                        AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setCardClickListener(this::onUpdateClick);
        // Form order is mobile field, spacer, then update button. The button is a form row rather
        // than a separate view.
        formAdapter.addItem(mobileItem);
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources()
                        .getDimensionPixelOffset(DimenIds.formSpacerHeight)));
        formAdapter.addItem(updateButton);
        formView.setAdapter(formAdapter);
    }

    protected void updateMobile() {
        mobile = mobileItem.getInputString();
        UpdateRegisterMobileBody.Params params = new UpdateRegisterMobileBody
                .Params();
        params.setMobile(mobile);
        UpdateRegisterMobileBody body = new UpdateRegisterMobileBody(
                params,
                tempToken);
        // The progress dialog is shown here and dismissed by requestCallback.onRequestDone.
        showProgressDialog();
        MemberAPI.getInstance().updateRegisterMobile(
                body,
                new ApiSubscriber(mContext, requestCallback));
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityRegisterUpdatingMobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readTempToken();
        bindViews();
        setupHeader();
        setupForm();
    }

    /**
     * The caller gets the mobile through the "member_register_verify_mobile" extra together with
     * RESULT_OK.
     */
    protected void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("member_register_verify_mobile", getMobile());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected void validateAndUpdate() {
        // When the form is invalid, a common dialog shows Utility's error message built from the
        // adapter, and no request is sent.
        if (!formAdapter.isValid()) {
            String errorMessage = Utility.getFormEmptyErrorMessage(formAdapter);
            Utility.showCommonDialog(mContext, errorMessage, null);
        } else {
            updateMobile();
        }
    }
}
