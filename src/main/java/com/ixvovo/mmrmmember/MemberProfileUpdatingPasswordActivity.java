/*
 * Screen for changing the member's password, with fields for the old password, the new password
 * and a confirmation, plus an update button. onCreate binds views, sets the title and logo, and
 * builds the form. Tapping update validates the adapter and, if every item passes, hands the old
 * and new values to MemberReflectHelper. The confirmation is compared with the new password
 * through the new field's equality rule and is never sent. The helper's listener shows and hides
 * the progress dialog, and a success dialog closes the screen when acknowledged.
 */
package com.ixvovo.mmrmmember;

import app.drawables.DrawableFactory;
import form.FormAdapter;
import app.ui.form.CardField;
import app.ui.form.DividerField;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import config.AppConfigManager;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;

/**
 * 密碼更新功能頁
 */
@Route(path = "/member/MemberProfileUpdatingPasswordActivity")
public class MemberProfileUpdatingPasswordActivity extends BaseActivity {

    private ImageView logoImage;
    private FormView formView;
    private FormAdapter formAdapter;
    private PasswordItem oldPasswordItem;
    private PasswordItem newPasswordItem;
    private PasswordItem confirmPasswordItem;
    private CardField updateButton;

    @Override
    protected int getContentView() {
        return LayoutIds.passwordLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupHeader();
        buildForm();
    }

    protected void bindViews() {
        formView = findViewById(ViewIds.passwordFormId);
        logoImage = findViewById(ViewIds.passwordLogoId);
    }

    private void setupHeader() {
        // 標題
        setNavTitleText(
                AppConfigManager.getResourceNames().getStringId("memberprofileupdatepwd_title"));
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

    protected void buildForm() {
        // The kit is held as a raw BaseFormKitHelper, so each field it returns is cast to
        // PasswordItem.
        BaseFormKitHelper memberFormKit = new MemberFormKit(mContext, new ArrayList<>());
        // margins
        int margin = getResources().getDimensionPixelSize(DimensionIds.horizontalMargin);
        int textPadding = mContext.getResources().getDimensionPixelOffset(
                DimensionIds.horizontalPadding);
        formAdapter = new FormAdapter();
        // 舊密碼
        oldPasswordItem =
                (PasswordItem)memberFormKit.getDefaultSettingPasswordItem(DrawableFactory.getInstance()
                                .createPanelRoundedDrawable())
                        .setTitleText(AppConfigManager.getResourceNames().getStringId(
                                "memberprofileupdatepwd_oldpwd"))
                        .setHint(AppConfigManager.getResourceNames().getStringId(
                                "memberprofileupdatepwd_p_oldpwd"))
                        .setEmptyErrorMessage(Utility.getItemEmptyErrorText(
                                mContext,
                                AppConfigManager.getResourceNames().getStringId(
                                        "memberprofileupdatepwd_oldpwd")));
        // When the server flags old data as exempt, the old password's pattern and pattern message
        // are blanked, so an existing password is not held to the current format. Its empty check
        // remains.
        if (AppConfigManager.getResourceNames().getServerConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            oldPasswordItem.setRegexErrorMessage("").setRegexPattern("");
        }
        // The "password" autofill hint lets a password manager offer the saved password for this
        // field.
        oldPasswordItem.getEditText().setAutofillHints("password");
        // New Password Field
        newPasswordItem =
                (PasswordItem)memberFormKit.getDefaultSettingPasswordItem(DrawableFactory.getInstance()
                                .createPanelRoundedDrawable())
                        .setTitleText(AppConfigManager.getResourceNames().getStringId(
                                "memberprofileupdatepwd_newpwd"))
                        .setHint(AppConfigManager.getResourceNames().getStringId(
                                "memberprofileupdatepwd_p_newpwd"))
                        .setRegexErrorMessage(getString(
                                AppConfigManager.getResourceNames().getStringId("g_e_formincorrectpwdformat")))
                        .setEmptyErrorMessage(Utility.getItemEmptyErrorText(
                                mContext,
                                AppConfigManager.getResourceNames().getStringId(
                                        "memberprofileupdatepwd_newpwd")));
        // The new password and the confirmation both use the "newPassword" hint, so a generated
        // password can fill both fields.
        newPasswordItem.getEditText().setAutofillHints("newPassword");
        // New Confirm Password Field
        confirmPasswordItem =
                (PasswordItem)memberFormKit.getDefaultSettingPasswordItem(DrawableFactory.getInstance()
                                .createPanelRoundedDrawable())
                        .setTitleText(AppConfigManager.getResourceNames().getStringId(
                                "memberprofileupdatepwd_newpwdconfirm"))
                        .setHint(AppConfigManager.getResourceNames().getStringId(
                                "memberprofileupdatepwd_p_newpwdconfirm"))
                        .setEmptyErrorMessage(Utility.getItemEmptyErrorText(
                                mContext,
                                AppConfigManager.getResourceNames().getStringId(
                                        "memberprofileupdatepwd_newpwdconfirm")));
        // The equality check lives on the new password field: a different confirmation makes it
        // invalid and shows the inconsistent-password message.
        newPasswordItem.setValidateEqualItem(confirmPasswordItem);
        newPasswordItem.setValidateNotEqualMessage(
                getString(AppConfigManager.getResourceNames().getStringId("memberprofileupdatepwd_e_inconsistpwd")));
        confirmPasswordItem.getEditText().setAutofillHints("newPassword");
        // 更新按鈕
        updateButton = new CardField(mContext)
                .setTextRes(
                        AppConfigManager.getResourceNames().getStringId("memberprofileupdatepwd_b_update"))
                .setTextColor(
                        ContextCompat.getColor(mContext, AppConfigManager.getResourceNames().getColorId(
                                "common_btn_background_inside_main_text")))
                .setTextSize(DimensionIds.buttonTextSize)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(margin, 0, margin, 0)
                .setCardColor(ContextCompat.getColor(mContext,
                        AppConfigManager.getResourceNames().getColorId(
                                "common_btn_background_inside_main_background")))
                .setCardClickListener(this::onUpdateClicked);
        // 組裝
        formAdapter.add(oldPasswordItem);
        // Items show in the order they are added: old password, spacer, new password, spacer,
        // confirmation, a smaller spacer, update button.
        formAdapter.add(
                new DividerField(mContext).setSpacerHeight(
                        getResources().getDimensionPixelOffset(DimensionIds.horizontalMargin)));
        formAdapter.add(newPasswordItem);
        formAdapter.add(
                new DividerField(mContext).setSpacerHeight(
                        getResources().getDimensionPixelOffset(DimensionIds.horizontalMargin)));
        formAdapter.add(confirmPasswordItem);
        formAdapter.add(
                new DividerField(mContext).setSpacerHeight(
                        getResources().getDimensionPixelSize(DimensionIds.dividerSpacing)));
        formAdapter.add(updateButton);
        formView.setAdapter(formAdapter);
    }

    /*
     * Logic
     */
    private void onUpdateClicked(View view) {
        validateAndUpdate();

    }

    private void onFinishClicked(View view) {
        finish();
    }

    protected void validateAndUpdate() {
        boolean isFormItemValid = getFormAdapter().isValid();
        // The message gets text only when validation fails, and then it also ends with a newline.
        // The non-empty check below therefore reads as "invalid": a valid form gives "" and goes
        // on to updatePassword.
        StringBuilder messageBuilder = new StringBuilder();
        if (!isFormItemValid) {
            messageBuilder.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
            messageBuilder.append("\n");
        }
        String message = messageBuilder.toString();
        if (!TextUtils.isEmpty(message)) {
            Utility.showCommonDialog(mContext, message, null);
        } else {
            updatePassword();
        }
    }

    private void updatePassword() {
        // The helper reports progress through this listener. onStart shows the progress dialog,
        // onRequestDone hides it, and success or failure each open their own dialog.
        MemberReflectHelper.getInstance().updateMemberPassword(
                mContext,
                oldPasswordItem.getInputString(),
                newPasswordItem.getInputString(),
                new BaseMemberReflectHelper.MemberUpdatePasswordListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String message) {
                        showUpdateResultDialog(message);
                    }

                    @Override
                    public void onFailure(boolean isServerReturnMessage, String code, String message) {
                        // Passes the server-message flag and message to the shared failure dialog
                        // and leaves the form filled in for another try.
                        Utility.showRequestFailureDialog(mContext, isServerReturnMessage, message);
                    }

                    @Override
                    public void onRequestDone() {
                        dismissProgressDialog();
                    }
                });
    }

    protected void showUpdateResultDialog(String message) {
        // Confirming the success dialog calls finish, which closes this screen and returns to the
        // previous one.
        Utility.showCommonDialog(mContext, message, view -> onFinishClicked(view));
    }
}
