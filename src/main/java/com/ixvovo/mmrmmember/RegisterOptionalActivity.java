/*
 * Second registration screen. It builds its form from the optional section of the member
 * registration config and passes a profile decoded from the intent to the shared register base
 * class. onCreate reads the intent extras, binds and styles the views, and then calls
 * dispatchStep(11). Tapping the skip area runs submitForm, which calls dispatchStep(13) only when
 * the form shows no errors. setupItemViews makes the skip area visible after the base class builds
 * the items.
 */
package com.ixvovo.mmrmmember;

import config.AppConfigManager;
import ui.ViewHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/RegisterOptionalActivity")
public class RegisterOptionalActivity extends BaseRegisterActivity {

    /**
     * Cache for the optional section items. getSections fills it on first use.
     */
    private List optionalItems = new ArrayList();
    private LinearLayout skipLayout;
    private TextView skipButton;
    private TextView registerButton;
    private ImageView stepImage;
    /**
     * Stays null when the intent or its extras are null. Otherwise it is either the decoded
     * profile or an empty bean.
     */
    private MemberProfileDataBean profile;
    private FormView formView;

    /**
     * Wired to the skip layout, so skipping still goes through the same validation as a submit.
     */
    private void retryCurrentStep(View view) {
        submitForm();
    }

    private void setupFormKit() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberregister_optionaltitle"));
        skipButton.setText(AppConfigManager.getInstance().getStringId("memberregister_b_skip"));
        skipButton.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
        registerButton.setText(AppConfigManager.getInstance().getStringId("memberregister_b_register"));
        ViewHelper.applyPrimaryButtonStyle(registerButton);
        stepImage.setImageResource(AppConfigManager.getInstance().getDrawableId("img_register_step_02_n"));
        skipLayout.setOnClickListener(this::retryCurrentStep);
        // The step image is hidden when Utility.checkResourceImageExist reports that the
        // configured drawable is absent.
        if (!Utility.checkResourceImageExist(
                mContext, AppConfigManager.getInstance().getDrawableId("img_register_step_02_n"))) {
            stepImage.setVisibility(View.GONE);
        }
    }

    protected void bindViews() {
        formView = findViewById(ViewIds.registerOptionalFormView);
        stepImage = findViewById(ViewIds.registerOptionalStepImage);
        skipLayout = findViewById(ViewIds.registerOptionalSkipLayout);
        skipButton = findViewById(ViewIds.registerOptionalSkipButton);
        registerButton = findViewById(ViewIds.registerOptionalRegisterButton);
    }

    public void submitForm() {
        // showErrorIfAny returns true when the form has an error to show, so the step is
        // dispatched only for a form without errors.
        if (!showErrorIfAny(getFormAdapter())) {
            dispatchStep(13);
        }

    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityRegisterOptional;
    }

    @Override
    protected MemberProfileDataBean getMemberProfile() {
        return profile;
    }

    @Override
    protected List getSections() {
        // Loads the optional items from the forms config only while the cache is empty. If the
        // config returns no items, the lookup repeats on every call.
        if (optionalItems.isEmpty()) {
            FormsHelper formsHelper = AppConfigManager.getInstance().getFormsHelper();
            optionalItems.addAll(formsHelper.getMember().getRegistration().getOptional());
        }

        return optionalItems;
    }

    @Override
    protected FormView getFormView() {
        return formView;
    }

    @Override
    protected void readThirdPartySource() {
        super.readThirdPartySource();
        if (getIntent() != null && getIntent().getExtras() != null) {
            String json = getIntent()
                    .getExtras()
                    .getString("member_register_optional_profile");
            // An empty or missing extra string falls back to a new blank profile instead of
            // leaving the field null.
            if (!TextUtils.isEmpty(json)) {
                profile = (MemberProfileDataBean) new Gson()
                        .fromJson(json, MemberProfileDataBean.class);
            } else {
                profile = new MemberProfileDataBean();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before bindViews, so profile is set before dispatchStep(11) can lead the base class
        // to call getMemberProfile.
        readThirdPartySource();
        bindViews();
        setupFormKit();
        dispatchStep(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.gaScreenRegisterOptional));
    }

    @Override
    protected void setupItemViews() {
        super.setupItemViews();
        // Called by the base class after it sets up the item views; it reveals the skip area,
        // which the layout holds hidden until then.
        skipLayout.setVisibility(View.VISIBLE);
    }
}
