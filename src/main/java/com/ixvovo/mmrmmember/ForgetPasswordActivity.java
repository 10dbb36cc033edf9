/*
 * Collects an account, a security question and its answer and sends them to
 * MemberAPI.forgetPassword. On success it opens the verify screen with the account and the
 * returned temporary token. buildForm assembles the fields in a FormAdapter, and the submit button
 * checks adapter.isFormValid before submitForgetPassword builds the request body. The question
 * picker stores two things on securityQuestionItem: the chosen text for display, and a value from
 * MemberSecurityQuestionHelper. Only that value is sent. A config flag for old data can relax the
 * format checks on the account and answer fields.
 */
package com.ixvovo.mmrmmember;

import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;
import app.ui.form.PickerField;
import app.ui.form.TextField;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import app.ui.util.WebContentLoader;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import app.drawables.DrawableFactory;
import form.FormAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseActivity {

    private FormView formView;
    private ImageView logoImageView;

    private AccountItem accountItem;
    private PickerField securityQuestionItem;
    private InputField securityAnswerItem;
    private TextField noteItem;
    private CardField submitButton;

    /**
     * Callback for the one request this screen sends. Its onRequestDone closes the progress dialog
     * that submitForgetPassword opened.
     */
    private RequestCallback requestCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object object) {
            onForgetPasswordSuccess((ForgetPasswordResponse) object);
        }

        @Override
        public void onRequestFailure(boolean isShowSnackBar, String subTag, String message) {
            Utility.showRequestFailureDialog(mContext, isShowSnackBar, message);
        }

        @Override
        public void onRequestDone(String subTag) {
            dismissProgressDialog();
        }

        public void onForgetPasswordSuccess(ForgetPasswordResponse result) {
            // The route is a string resource, resolved here with getString. The account text and
            // result.getData() travel as extras under the verify screen's keys.
            ARouter.getInstance().build(getString(StringIds.forgetPasswordVerifyRoute))
                    .withString("member_forget_password_verify_mobile", accountItem.getInputString())
                    .withString("member_forget_password_verify_temp_token", result.getData())
                    .navigation();
        }
    };

    @Override
    protected int getContentView() {
        return LayoutIds.forgetPasswordLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews comes first because setupHeader uses logoImageView and buildForm uses
        // formView.
        bindViews();
        setupHeader();
        buildForm();
    }

    // -----------------------------------------
    // Method
    // -----------------------------------------

    protected void bindViews() {
        formView = findViewById(ViewIds.forgetPasswordFormViewId);
        logoImageView = findViewById(ViewIds.forgetPasswordLogoImageViewId);
    }

    private void buildForm() {

        BaseFormKitHelper formKit = new MemberFormKit(mContext, new ArrayList<>());

        int pageMargin = getResources().getDimensionPixelSize(FormDimenIds.formItemMargin);
        int textPadding = mContext.getResources().getDimensionPixelOffset(FormDimenIds.formTextPadding);

        // Read once per buildForm. The picker shows this list and onSecurityQuestionPicked indexes
        // into the same list, so a chosen index maps back to its text.
        List<String> questionList = MemberReflectHelper.getInstance().getMemberSecurityQuestionOptions();

        FormAdapter adapter = new FormAdapter();

        // 帳號
        (accountItem = formKit.getDefaultAccountItem(DrawableFactory.getInstance().createPanelRoundedDrawable()))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringId("memberforgetpwd_account")))
                .setTitleText(AppConfigManager.getInstance().getStringId("memberforgetpwd_account"))
                .setHint(AppConfigManager.getInstance().getStringId("memberforgetpwd_p_account"));
        // When the old-data config flag is on, the account field's format validator is cleared.
        if (AppConfigManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData())
            accountItem.clearFormatValidator();

        // 安全問題
        securityQuestionItem = formKit.getDefaultSettingPickerItem(DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitle(AppConfigManager.getInstance().getStringId("memberforgetpwd_securityquestion"))
                .setHint(AppConfigManager.getInstance().getStringId("memberforgetpwd_p_securityquestion"))
                .setEmptyError(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringId("memberforgetpwd_securityquestion")))
                .setOnClickListener(pickerItem -> showSecurityQuestionPicker(questionList, pickerItem));

        securityAnswerItem = formKit.getSecurityQuestionAnswerItem(DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringId("memberforgetpwd_securityquestionanswer"))
                .setHint(AppConfigManager.getInstance().getStringId("memberforgetpwd_p_securityquestionanswer"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringId("memberforgetpwd_securityquestionanswer")))
                .setInputType(1);
        // The same flag empties the answer field's regex pattern and its regex error message.
        if (AppConfigManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()) {
            securityAnswerItem.setRegexPattern("");
            securityAnswerItem.setRegexErrorMessage("");
        }

        // 說明
        noteItem = new TextField(mContext)
                .setTitleRes(AppConfigManager.getInstance().getStringId("memberforgetpwd_note"))
                .setTitleSize(FormDimenIds.noteTextSize)
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second")))
                .setPadding(textPadding, 0, textPadding, 0);

        // 發送重設密碼
        submitButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringId("memberforgetpwd_b_send"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTextSize(FormDimenIds.buttonTextSize)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setFramePadding(pageMargin, 0, pageMargin, 0)
                .setCardClickListener(view -> onSubmitClicked(adapter, view));

        // Spacers of formItemMargin height separate the three inputs; spacers of
        // formSectionSpacing height set off the note and the submit button.
        adapter.addItem(accountItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(FormDimenIds.formItemMargin)));
        adapter.addItem(securityQuestionItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(FormDimenIds.formItemMargin)));
        adapter.addItem(securityAnswerItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(FormDimenIds.formSectionSpacing)));
        adapter.addItem(noteItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(FormDimenIds.formSectionSpacing)));
        adapter.addItem(submitButton);
        formView.setAdapter(adapter);
    }

    private void setupHeader() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberforgetpwd_title"));
        logoImageView.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    private void onSubmitClicked(FormAdapter adapter, View view) {
        // An invalid form shows the adapter's message in a dialog and nothing is sent.
        if (!adapter.isFormValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
            return;
        }

        submitForgetPassword();
    }

    private void onSecurityQuestionPicked(List<String> questionList, PickerField securityQuestionItem, int option1, int option2, int option3, View view) {
        // The picker has one column, so option1 is the index of the chosen question in questionList.
        // option2 and option3 are not read.
        String question = questionList.get(option1);

        securityQuestionItem.setInputText(question);
        // submitForgetPassword later reads this converted value through getValue, not the
        // displayed question text.
        securityQuestionItem.setValue(MemberSecurityQuestionHelper.getSecurityQuestionEnum(mContext, question));
        securityQuestionItem.setIconVisible(false);
    }

    private void showSecurityQuestionPicker(List<String> questionList, PickerField securityQuestionItem) {
        // Closes the soft keyboard before the picker appears. The cast requires mContext to be an
        // Activity.
        WebContentLoader.hideKeyboard((Activity) mContext);

        // An empty list is passed for the second option set. The callback forwards the chosen
        // indexes to onSecurityQuestionPicked along with the same list and field.
        securityQuestionItem.showPicker(securityQuestionItem.getTitleText(),
                mContext.getString(AppConfigManager.getInstance().getStringId("g_ok")),
                mContext.getString(AppConfigManager.getInstance().getStringId("g_cancel")),
                questionList,
                new ArrayList<>(),
                (option1, option2, option3, view) -> onSecurityQuestionPicked(questionList, securityQuestionItem, option1, option2, option3, view));
    }

    private void submitForgetPassword() {
        // The body takes three arguments in this order: account text, the question value set by
        // the picker, and the answer text.
        ForgetPasswordBody.Params params = new ForgetPasswordBody.Params(
                accountItem.getInputString(),
                securityQuestionItem.getValue(),
                securityAnswerItem.getInputString()
        );
        ForgetPasswordBody body = new ForgetPasswordBody(params);

        // The progress dialog opened here is closed by requestCallback.onRequestDone.
        showProgressDialog();

        MemberAPI.getInstance().forgetPassword(body, new ApiSubscriber(mContext, requestCallback));
    }
}
