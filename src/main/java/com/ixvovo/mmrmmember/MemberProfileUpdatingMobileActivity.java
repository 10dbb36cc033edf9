/*
 * Lets the member change their mobile number: a mobile input, a password input and a submit card
 * are stacked with spacers in a FormView. Submitting checks required fields and sends the number
 * and password through MemberReflectHelper. On success it clears the stored profile and routes to
 * the verification screen, passing the number that was sent. The progress dialog opens in onStart
 * and closes in onRequestDone.
 */
package com.ixvovo.mmrmmember;

import app.drawables.DrawableFactory;

import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;
import form.FormAdapter;
import config.AppConfigManager;

import app.member.prefs.MemberPrefs;

import android.os.Bundle;
import android.text.InputType;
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

/**
 * 更新會員手機號碼，送出後跳轉至驗證新手機號碼的頁面
 */

@Route(path = "/member/MemberProfileUpdatingMobileActivity")
public class MemberProfileUpdatingMobileActivity extends BaseActivity {
    private FormView formView;
    private ImageView logoImage;
    private FormAdapter formAdapter;
    private InputField mobileItem;
    private PasswordItem passwordItem;
    private CardField submitButton;
    /**
     * Captured at submit time, so navigateToVerify passes the number that was sent even if the
     * field changes afterwards.
     */
    private String mobileNumber;

    @Override
    protected int getContentView() {
        return R.layout.m_activity_member_profile_updating_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must come first, because setupTitleAndLogo and setupForm use logoImage and
        // formView.
        bindViews();
        setupTitleAndLogo();
        setupForm();
    }

    //region Function

    private void setupTitleAndLogo() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_title"));
        logoImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_form_logo_n"));
    }

    //手機號碼驗證送出
    private void onSubmitClick(View view) {
        validateAndSubmit();
    }
    //endregion

    //region Protected Function
    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    @SuppressWarnings("ConstantConditions")
    protected void setupForm() {
        // The kit is built with an empty list and used only to create the default mobile and
        // password items; the form itself is assembled by hand below.
        BaseFormKitHelper helper = new MemberFormKit(mContext, new ArrayList<>());
        // path becomes the card's left and right frame padding, and sidePadding its top and bottom
        // padding. getDimensionPixelSize rounds a nonzero size up to at least one pixel, while
        // getDimensionPixelOffset truncates.
        int path = getResources().getDimensionPixelSize(R.dimen.iconFirst);
        int sidePadding = mContext.getResources().getDimensionPixelOffset(R.dimen.iconSixth);
        formAdapter = new FormAdapter();

        mobileItem = helper.getDefaultSettingMobileItem(DrawableFactory.getInstance().createPanelRoundedDrawable());
        mobileItem.setTitleText(AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_mobile"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_mobile")))
                .setHint(AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_p_mobile"))
                .setInputType(InputType.TYPE_CLASS_PHONE);
        mobileItem.getEditText().setAutofillHints("phoneNumber");

        passwordItem = helper.getDefaultSettingPasswordItem(DrawableFactory.getInstance().createPanelRoundedDrawable());
        passwordItem.setTitleText(AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_pwd"))
                .setHint(AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_p_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_pwd")));

        // When the config flag is set, the password's format rule and its message are emptied, so
        // only emptiness is checked for older accounts.
        if (AppConfigManager.getInstance().getAppSettings().isAuthRelatedFormValidationDisabledForOldData()) {
            passwordItem.setRegexErrorMessage("").setRegexPattern("");
        }
        passwordItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_PASSWORD);

        submitButton = new CardField(mContext);
        submitButton.setTextRes(AppConfigManager.getInstance().getStringResId("memberprofileupdatemobile_b_update"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_text")))
                .setTextSize(R.dimen.iconThirteenth)
                .setCardPadding(0, sidePadding, 0, sidePadding)
                .setFramePadding(path, 0, path, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_background")))
                .setCardClickListener(this::onSubmitClick);

        // The order here is the on-screen order: mobile, spacer, password, spacer, button.
        formAdapter.addItem(mobileItem);
        formAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen.iconFirst)));
        formAdapter.addItem(passwordItem);
        formAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(R.dimen.iconFirst)));
        formAdapter.addItem(submitButton);
        formView.setAdapter(formAdapter);
    }
    //endregion

    //region API Action
    protected void validateAndSubmit() {
        // isRequiredFilled covers every required item, including the password, not only the mobile
        // field. Any empty one produces a newline-terminated message that blocks submission.
        boolean isMobileValid = getFormAdapter().isRequiredFilled();
        StringBuilder message = new StringBuilder();

        if (!isMobileValid) {
            message.append(Utility.getFormEmptyErrorMessage(getFormAdapter()));
            message.append("\n");
        }

        String errorMessage = message.toString();

        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return;
        }
        submitUpdate();
    }

    /**
     * 送出手機號碼
     */
    @SuppressWarnings("ConstantConditions")
    private void submitUpdate() {
        // The number is stored in the field before the request so the success path can forward it.
        mobileNumber = mobileItem.getInputString();
        MemberReflectHelper.getInstance().updateMemberMobile(mContext, mobileNumber, passwordItem.getInputString(), new BaseMemberReflectHelper.MemberUpdateMobileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(EmptyResultResponse data) {
                // The stored profile is cleared only on success; after a failure it stays in
                // place.
                MemberPrefs.clearMemberProfile(mContext);
                navigateToVerify();
            }

            @Override
            public void onFailure(boolean needRelogin, String requestTag, String message) {
                Utility.showRequestFailureDialog(mContext, needRelogin, message);
            }

            @Override
            public void onRequestDone() {
                // Without a pending-request list here, onRequestDone closes the dialog whichever
                // way the request ended.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 跳轉至驗證新手機號碼的頁面
     */
    protected void navigateToVerify() {
        // The verify screen receives the new number under the key
        // member_profile_updating_mobile_verify_mobile.
        ARouter.getInstance()
                .build(getString(R.string.m_activity_member_profile_updating_mobile_verify_n))
                .withString("member_profile_updating_mobile_verify_mobile", mobileNumber)
                .navigation(mContext);
    }
    //endregion

    //region View Override
    protected void bindViews() {
        formView = findViewById(R.id.formView);
        logoImage = findViewById(R.id.logoImage);
    }
    //endregion
}
