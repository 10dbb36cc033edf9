/*
 * First registration screen. It builds its form from the required section of the member
 * registration config, with no prefilled profile. onCreate binds and styles the views and then
 * calls dispatchStep(11). The check button calls dispatchStep(12) only when the form shows no
 * errors. The button is shown once the base class sets up the items and is hidden whenever the
 * error state is set.
 */
package com.ixvovo.mmrmmember;

import config.AppConfigManager;
import ui.ViewHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/RegisterRequiredActivity")
public class RegisterRequiredActivity extends BaseRegisterActivity {

    /**
     * Cache of the required section items, filled lazily by getSections.
     */
    private List requiredItems = new ArrayList();
    private FormView formView;
    private TextView checkButton;
    private ImageView stepImage;

    private void retryCurrentStep(View view) {
        submitForm();
    }

    private void setupFormKit() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberregister_requiredtitle"));
        checkButton.setText(AppConfigManager.getInstance().getStringId("memberregister_b_check"));
        checkButton.setOnClickListener(this::retryCurrentStep);
        ViewHelper.applyPrimaryButtonStyle(checkButton);
        stepImage.setImageResource(AppConfigManager.getInstance().getDrawableId("img_register_step_01_n"));
        if (!Utility.checkResourceImageExist(
                mContext, AppConfigManager.getInstance().getDrawableId("img_register_step_01_n"))) {
            stepImage.setVisibility(View.GONE);
        }

    }

    protected void bindViews() {
        formView = findViewById(ViewIds.registerRequiredFormView);
        checkButton = findViewById(ViewIds.registerRequiredCheckButton);
        stepImage = findViewById(ViewIds.registerRequiredStepImage);
    }

    public void submitForm() {
        // Moves to the next step only when showErrorIfAny finds nothing to report.
        if (!showErrorIfAny(getFormAdapter())) {
            dispatchStep(12);
        }

    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityRegisterRequired;
    }

    @Override
    protected MemberProfileDataBean getMemberProfile() {
        // Returns no profile, so the base class gets nothing to prefill from on this screen.
        return null;
    }

    @Override
    protected List getSections() {
        // Reads the required items from the forms config only while the cache is empty.
        if (requiredItems.isEmpty()) {
            FormsHelper formsHelper = AppConfigManager.getInstance().getFormsHelper();
            requiredItems.addAll(formsHelper.getMember().getRegistration().getRequired());
        }

        return requiredItems;
    }

    @Override
    protected FormView getFormView() {
        return formView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupFormKit();
        dispatchStep(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.gaScreenRegisterRequired));
    }

    @Override
    protected void setupItemViews() {
        super.setupItemViews();
        checkButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        // Keeps the check button in step with the error state: hidden while an error is shown and
        // visible again once it clears.
        checkButton.setVisibility(isError ? View.GONE : View.VISIBLE);
    }
}
