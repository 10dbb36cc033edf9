/*
 * Runs the password reset step: the member enters a new password twice, and it is sent with a
 * temporary token taken from the intent. onCreate reads the token, binds views, sets the title and
 * logo, then builds a form of two password items and a reset button. Reset first checks the form
 * with hasFormError and calls MemberReflectHelper.resetPassword only when no error message is
 * produced. The listener shows the progress dialog on start and hides it when done. On success it
 * shows the server message, and confirming that dialog goes to the login page.
 */
package com.ixvovo.mmrmmember;

import app.drawables.DrawableFactory;

import form.FormAdapter;

import app.ui.form.CardField;
import app.ui.form.DividerField;

import config.AppConfigManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

@Route(path = "/member/ResetPasswordActivity")
public class ResetPasswordActivity extends BaseActivity {

    private FormView mForm;
    private FormAdapter mAdapter;
    private ImageView mAppLogo;
    private PasswordItem itemResetPwd;
    private PasswordItem itemResetConfirmPwd;
    private CardField btnReset;

    /**
     * Keeps "" when the extra is missing or empty, and that value is still sent with the reset
     * request.
     */
    private String sTempToken = "";

    @Override
    protected int getContentView() {
        return LayoutIds.activityResetPassword;
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null){
            String tempToken = getIntent().getExtras().getString("member_reset_password_temp_token");

            if (!TextUtils.isEmpty(tempToken)){
                sTempToken = tempToken;
            }
        }
    }

    protected void bindViews() {
        mForm = findViewById(ViewIds.reset_password_form);
        mAppLogo = findViewById(ViewIds.reset_password_logo);
    }

    private void setupNavigation() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberresetpwd_title"));
        mAppLogo.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a login page already on the stack and closes the activities
     * above it.
     */
    protected void navigateToLogin(){
        ARouter.getInstance().build(getString(StringIds.page_login))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }

    /**
     * Returns "" for a valid form; otherwise returns the message Utility builds from the adapter's
     * empty-field errors.
     */
    protected String getFormErrorMessage(FormAdapter adapter) {
        String errorMessage = "";

        if (!adapter.isValid()) {
            errorMessage = Utility.getFormEmptyErrorMessage(adapter);
        }

        return errorMessage;
    }

    /**
     * Returns true and shows the message in a dialog when there is one; an empty message counts as
     * no error.
     */
    protected boolean hasFormError(FormAdapter adapter) {
        String errorMessage = getFormErrorMessage(adapter);
        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return true;
        }
        return false;
    }

    /**
     * Only the first password's text is sent; the confirm item takes part only in form validation.
     */
    protected void submitResetPassword(){
        MemberReflectHelper.getInstance().resetPassword(mContext, sTempToken,
                itemResetPwd.getInputString(), new BaseMemberReflectHelper.MemberResetPasswordListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(EmptyResultResponse response) {
                        // The dialog's confirm handler, onConfirmClicked, opens the login page.
                        Utility.showCommonDialog(mContext, response.getRm(), this::onConfirmClicked);
                    }

                    @Override
                    public void onFailure(boolean showable, String errorCode, String message) {
                        // Lets the shared failure dialog decide from showable whether the message
                        // is displayed.
                        Utility.showRequestFailureDialog(mContext, showable, message);
                    }

                    @Override
                    public void onRequestDone() {
                        // Runs in the done callback, so the progress dialog started in onStart is
                        // dismissed.
                        dismissProgressDialog();
                    }

                    private void onConfirmClicked(View view){
                        navigateToLogin();
                    }
                });
    }

    /**
     * Uses a raw BaseFormKitHelper, so each built item is cast to PasswordItem to allow the
     * equality settings below.
     */
    protected void initForm() {
        BaseFormKitHelper formKitHelper = new MemberFormKit(mContext, new ArrayList<>());

        int iconPadding = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        int textPadding = mContext.getResources().getDimensionPixelOffset(MemberDimenIds.iconSixth);

        mAdapter = new FormAdapter();
        itemResetPwd = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(DrawableFactory.getInstance()
                .createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringId("memberresetpwd_pwd"))
                .setHint(AppConfigManager.getInstance().getStringId("memberresetpwd_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,
                        AppConfigManager.getInstance().getStringId("memberresetpwd_pwd")));
        itemResetConfirmPwd = (PasswordItem) formKitHelper.getDefaultSettingPasswordItem(DrawableFactory.getInstance()
                .createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringId("memberresetpwd_pwdconfirm"))
                .setHint(AppConfigManager.getInstance().getStringId("memberresetpwd_p_pwdconfirm"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext,
                        AppConfigManager.getInstance().getStringId("memberresetpwd_pwdconfirm")));
        // Links the first password item to the confirm item, with the mismatch message set on the
        // next line, so the check compares the two entries.
        itemResetPwd.setValidateEqualItem(itemResetConfirmPwd);
        itemResetPwd.setValidateNotEqualMessage(getString(AppConfigManager.getInstance().getStringId("memberresetpwd_e_inconsistpwd")));
        btnReset = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringId("memberresetpwd_b_reset"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTextSize(MemberDimenIds.iconThirteenth)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(iconPadding, 0, iconPadding, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setCardClickListener(this::onResetClicked);

        // Adds the items in this order: password, spacer, confirm password, spacer, reset button.
        mAdapter.addItem(itemResetPwd);
        mAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));
        mAdapter.addItem(itemResetConfirmPwd);
        mAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(MemberDimenIds.iconThird)));
        mAdapter.addItem(btnReset);

        mForm.setAdapter(mAdapter);
    }

    /**
     * Submits only when hasFormError finds no message; otherwise its dialog has already been
     * shown.
     */
    private void onResetClicked(View view){
        /// validate reset password form
        if (!hasFormError(mAdapter)) {
            /// handle form validation success
            submitResetPassword();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // readIntentExtras and bindViews do not depend on each other, but initForm must follow
        // bindViews because it sets the adapter on mForm.
        readIntentExtras();
        bindViews();
        setupNavigation();
        initForm();
    }
}
