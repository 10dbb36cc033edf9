/*
 * Shows the member's profile in a form, lets the member edit and submit it, and links or unlinks a
 * Facebook account. onCreate reads the skip flag, builds the form kit, then either runs member
 * verification or goes straight to refreshProfile. refreshProfile first builds the form adapter,
 * and the adapter-ready callback calls refreshProfile again to load the profile and, when
 * third-party binding is enabled, the binding list. Each request adds a tag to pendingRequests and
 * removes it when it ends, and the progress dialog is dismissed only when that list is empty.
 * Submitting checks required fields, optionally verifies the mobile barcode, and sends only the
 * fields that differ from the loaded profile.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import app.ui.form.BaseField;
import app.ui.form.IconTextField;
import app.ui.form.InputField;
import app.ui.form.PickerField;
import form.FormAdapter;
import config.AppConfigManager;
import ui.ViewHelper;
import app.member.prefs.MemberPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 修改會員資料
 *
 */
@Route(path = "/member/MemberProfileActivity")
public class MemberProfileActivity extends BaseActivity {

    /**
     * Profile as last loaded by loadProfileCache. buildChangedProfile compares the form's current
     * data against it to decide which fields to send. It is null until the first successful load.
     */
    private MemberProfileDataBean memberProfile;
    /**
     * Source names returned by the binding-info request. refreshBindingStatus scans it for
     * "Facebook", so an empty list shows Facebook as unbound.
     */
    private List<String> thirdPartyBindings = new ArrayList<>();
    private FormView formView;
    private TextView submitButton;
    private FormAdapter formAdapter;
    private MemberFormKit memberFormKit;
    /**
     * Read once from the launching intent in readIntentExtras. It stays false when the extra is
     * absent, so verification runs by default.
     */
    private boolean skipVerifyPassword;
    /**
     * Created only when hasThirdPartyBinding is true and otherwise stays null, which is why every
     * use checks for null first.
     */
    private FacebookLoginHelper facebookLoginHelper;
    /**
     * Taken from the forms configuration. It gates creating the Facebook helper and every
     * binding-info request.
     */
    private boolean hasThirdPartyBinding;

    //進行中的請求，全部完成後才關閉讀取視窗
    protected List<String> pendingRequests = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.m_activity_member_profile;
    }

    @SuppressWarnings("AndroidLintDeprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays
        // while profile data is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // readIntentExtras must run before the verify check below, and bindViews must run before
        // setupToolbarAndButton, which styles submitButton.
        readIntentExtras();
        bindViews();
        setupToolbarAndButton();
        initFormKit();

        // With verification, refreshProfile is only reached from onVerificationSuccess; with the
        // skip flag, it starts loading immediately.
        if (!skipVerifyPassword) {
            startMemberVerify();
        } else {
            refreshProfile();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A reused instance reloads the profile on a new intent. The skip flag is not re-read from
        // the new intent and verification is not repeated.
        refreshProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the login flow started by FacebookLoginHelper.login can deliver its
        // token to the listener set in initFacebookHelper.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    //region Override CallBack

    /**
     * 執行ApiSubscriber<EmptyResultResponse>後的CallBack，處理API回傳成功的程序
     */
    private RequestCallback updateProfileCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse data) {
            onUpdateSuccess(data);
        }

        /**
         * 會員個人資訊更新成功，清除LocalCache資料
         * @param data
         */
        private void onUpdateSuccess(EmptyResultResponse data) {
            // After a successful update the stored profile is cleared. Closing the message dialog
            // calls retryLoadForm, which rebuilds the adapter and reloads the profile through
            // refreshProfile.
            MemberPrefs.clearMemberProfile(mContext);
            Utility.showCommonDialog(mContext, data.getRm(), view -> retryLoadForm());
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean needRelogin, String requestTag, String message) {
            // Unlike the binding-info failure, an update failure does not switch to the error
            // state, so the edited form stays visible for another attempt.
            Utility.showRequestFailureDialog(mContext, needRelogin, message);
        }
    };


    /**
     * 取得第三方綁定資訊的CallBack，取得後更新Facebook綁定狀態
     */
    private RequestCallback bindInfoCallback = new RequestCallback<GetThirdPartyBindInformationResponse>() {
        @Override
        public void onRequestSuccess(GetThirdPartyBindInformationResponse data) {
            onBindInfoSuccess(data);
        }

        private void onBindInfoSuccess(GetThirdPartyBindInformationResponse data) {
            // Replaces the whole list with the server's answer before the Facebook switch is
            // recomputed.
            thirdPartyBindings = data.getData();
            refreshBindingStatus();
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean needRelogin, String requestTag, String message) {
            // Switches to the error view. setupToolbarAndButton wires clicks on that view to
            // refreshProfile, so tapping it retries the whole load.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, needRelogin, message);
        }
    };

    private void refreshBindingStatus() {
        // Takes the first "Facebook" entry, if any, and sets the form's Facebook state to bound;
        // otherwise it sets unbound. For example, ["Line", "Facebook"] gives true and [] gives
        // false.
        ListStream.of(thirdPartyBindings)
                .filter(MemberProfileActivity::isFacebookSource).findFirst()
                .ifPresentOrElse(this::onFacebookBindSuccess,
                        this::onFacebookBindFailed);
    }

    private static boolean isFacebookSource(String source) {
        // TextUtils.equals is null-safe and case-sensitive, so only the exact string "Facebook"
        // counts.
        return TextUtils.equals(source, "Facebook");
    }

    private void onFacebookBindSuccess(String source) {
        memberFormKit.setFacebookBindingStatus(true);
    }

    private void onFacebookBindFailed() {
        memberFormKit.setFacebookBindingStatus(false);
    }

    /**
     * 執行unbindThirdParty後的CallBack，若解綁成功則清除第三方登入資訊
     */
    private RequestCallback unbindCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse data) {
            onUnbindSuccess(data);
        }

        private void onUnbindSuccess(EmptyResultResponse data) {
            // After unbinding on the server, Facebook permissions are revoked when the helper
            // exists, and the binding list is reloaded so the switch reflects the new state.
            if (facebookLoginHelper != null) {
                facebookLoginHelper.revokePermissions();
            }
            loadThirdPartyBindInfo();
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean needRelogin, String requestTag, String message) {
            Utility.showRequestFailureDialog(mContext, needRelogin, message);
        }
    };

    /**
     * 執行bindThirdParty後的CallBack，若綁定成功則重新取得第三方登入綁定資訊，由此更新第三方 Facebook 綁定狀態
     */
    private RequestCallback bindCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse data) {
            onBindSuccess(data);
        }

        private void onBindSuccess(EmptyResultResponse data) {
            // The binding result is not read from this response; the list is fetched again and
            // refreshBindingStatus updates the switch from it.
            loadThirdPartyBindInfo();
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequests.remove(requestTag);
            hideProgressIfIdle();
        }

        @Override
        public void onRequestFailure(boolean needRelogin, String requestTag, String message) {
            Utility.showRequestFailureDialog(mContext, needRelogin, message);
        }
    };
//endregion


    //region Function
    private void readIntentExtras() {
        // Both the intent and its extras may be null; in either case skipVerifyPassword keeps its
        // default of false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            skipVerifyPassword = extras.getBoolean("member_profile_skip_verify_password");
        }
    }


    /**
     * 初始化 facebookLoginHelper
     */
    private void initFacebookHelper() {
        // On login success the Facebook token is wrapped into the verify-data map with source
        // "Facebook" and sent through bindThirdParty. onFailure does nothing, so a cancelled login
        // leaves the binding state unchanged.
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onSuccess(String token) {
                BindThirdPartyBody.Params params = new BindThirdPartyBody.Params();
                params.setSource("Facebook");

                FacebookVerifyData verifyData = new FacebookVerifyData();
                verifyData.setFacebookToken(token);

                params.setVerify_data(verifyData.getVerifyDataMap());

                bindThirdParty(params);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void initFormKit() {
        FormsHelper formsHelper = AppConfigManager.getInstance().getFormsHelper();

        // The same flag is checked again in refreshProfile and loadThirdPartyBindInfo, so turning
        // it off disables all binding requests on this screen.
        hasThirdPartyBinding = formsHelper.getMember().haveAnyThirdPartyBinding();
        memberFormKit = new MemberFormKit(mContext, formsHelper.getMember().getProfile());
        memberFormKit.setOnItemClickListener(this::onFormItemClick);
        if (hasThirdPartyBinding) {
            initFacebookHelper();
        }
        // The click listener is set even without a helper; handleFacebookClick then still offers
        // unbinding, but cannot start a login.
        memberFormKit.setOnFacebookClickListener(this::handleFacebookClick);
    }

    private void setupToolbarAndButton() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("memberprofile_title"));
        setOnErrorViewClickListener(this::onErrorRetryClick);

        ViewHelper.applyButtonStyle(submitButton);
        submitButton.setText(AppConfigManager.getInstance().getStringResId("memberprofile_b_update"));
        submitButton.setOnClickListener(this::onUpdateClick);
    }

    private void onFormItemClick(BaseField item, FormSettingDataItem formSettingItem, boolean isEditable) {
        //若是該欄位為不可編輯則跳出彈窗提醒
        if (!isEditable) {
            // When the field matches none of the three types, the title stays empty in the generic
            // message.
            String title = "";
            // 依類別設定顯示字串，後判斷的類別優先
            if (item instanceof IconTextField) {
                title = ((IconTextField) item).getTitle();
            }
            if (item instanceof InputField) {
                title = ((InputField) item).getTitleText();
            }
            if (item instanceof PickerField) {
                title = ((PickerField) item).getTitleText();
            }
            // A disable message configured for the item takes precedence. Otherwise the generic
            // unmodifiable text is formatted with the field title.
            String showString = !TextUtils.isEmpty(formSettingItem.getDisableMessage(mContext)) ? formSettingItem.getDisableMessage(mContext) :
                    getString(AppConfigManager.getInstance().getStringResId("g_a_unmodifiable"), title);
            Utility.showCommonDialog(mContext, showString, null);
            return;
        }

        // Only editable IconTextField items with item id 3 or 6 navigate, each to the route named
        // by its string resource. Other ids and other field types do nothing on click.
        if (item instanceof IconTextField) {
            if (formSettingItem.getItem_id() == 3) {
                ARouter.getInstance().build(getString(R.string.m_activity_member_shopcode_n)).navigation();
            }
            if (formSettingItem.getItem_id() == 6) {
                ARouter.getInstance().build(getString(R.string.m_activity_member_password_n)).navigation();
            }
        }
    }

    private void onUnbindFacebookClick(View view) {
        unbindThirdPartyAccount("Facebook");
    }

    private void handleFacebookClick(boolean isConnected) {
        // When Facebook is bound, a confirm dialog is shown whose OK button unbinds. When it is
        // not bound, a login starts, but only if the helper was created.
        if (isConnected) {
            Utility.showTwoButtonCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringResId("memberprofile_a_fblogincancelbinding")), getString(AppConfigManager.getInstance().getStringResId("g_ok")), this::onUnbindFacebookClick);
        } else if (facebookLoginHelper != null) {
            facebookLoginHelper.login();
        }
    }

    private void onErrorRetryClick(View view) {
        refreshProfile();
    }

    private void onUpdateClick(View view) {
        submitProfile();
    }

    /**
     * Rebuilds the adapter rather than only reloading data. Because onAdapterReady then calls
     * refreshProfile, the profile and bindings are fetched again as well.
     */
    protected void retryLoadForm() {
        loadFormAdapter();
    }

    /**
     * Applies the bean, then sets city/district, gender and security question through their own
     * setters. It finishes by re-applying the current binding list, which is still empty on the
     * first load if bindings have not arrived yet.
     */
    protected void applyProfileData(MemberProfileDataBean profile) {
        memberFormKit.setData(profile);
        memberFormKit.setCityDistrict(profile.getCity(), profile.getDistrict());
        memberFormKit.setGender(profile.getGender());
        memberFormKit.setSecurityQuestion(profile.getSecurity_question());
        refreshBindingStatus();
    }

    protected void storeProfile(MemberProfileDataBean profile) {
        this.memberProfile = profile;
    }

    /**
     * Called after each tag removal. The dialog stays up while any other request is still in the
     * list.
     */
    protected void hideProgressIfIdle() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    //endregion


    //region Protected Function
    @SuppressWarnings("ConstantConditions")
    protected void startMemberVerify() {
        // The verification tag is added on start and removed on success or failure. Success loads
        // the profile, the failure dialog's button restarts verification with this same listener,
        // and cancelling closes the screen.
        MemberReflectHelper.getInstance().startVerify(mContext, new BaseMemberReflectHelper.MemberVerifyListener() {
            @Override
            public void onVerificationStart() {
                showProgressDialog();
                pendingRequests.add(MemberReflectHandler.class.getName());
            }

            @Override
            public void onVerificationSuccess(String verifyToken) {
                // refreshProfile runs before the tag is removed, so the requests it starts are
                // already in the list when hideProgressIfIdle checks it, and the dialog is not
                // dismissed in between.
                refreshProfile();
                pendingRequests.remove(MemberReflectHandler.class.getName());
                hideProgressIfIdle();
            }

            @Override
            public void onVerificationFailure(boolean needRelogin, String requestTag, String message) {
                Utility.showRequestFailureDialog(mContext, needRelogin, message, (View view) -> onRetryVerify(view));
                pendingRequests.remove(MemberReflectHandler.class.getName());
                hideProgressIfIdle();
            }

            @Override
            public void onCancelClick() {
                finish();
            }

            private void onRetryVerify(View view) {
                MemberReflectHelper.getInstance().startVerify(mContext, this);
            }
        });
    }

    protected void bindViews() {
        formView = findViewById(R.id.formView);
        submitButton = findViewById(R.id.submitButton);
    }

    /**
     * Builds the form asynchronously. Its tag keeps the dialog open until the adapter is ready or
     * has failed.
     */
    protected void loadFormAdapter() {
        showProgressDialog();
        pendingRequests.add(memberFormKit.getClass().getName());
        memberFormKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
            @Override
            public void onAdapterReady(FormAdapter formAdapter) {
                // The adapter is read back from the kit rather than taken from the callback
                // argument, and it is stored in the field that refreshProfile tests for null.
                MemberProfileActivity.this.formAdapter = memberFormKit.getFormAdapter();
                formView.setAdapter(MemberProfileActivity.this.formAdapter);
                // Because formAdapter is now set, this second refreshProfile call goes to the data
                // branch. As in verification, it starts before this tag is removed so the dialog
                // stays open.
                refreshProfile();
                pendingRequests.remove(memberFormKit.getClass().getName());
                hideProgressIfIdle();
            }

            @Override
            public void onFailure(boolean needRelogin, String requestTag, String message) {
                Utility.showRequestFailureDialog(mContext, needRelogin, message);
                setErrorStatus(true);
                pendingRequests.remove(memberFormKit.getClass().getName());
                hideProgressIfIdle();
            }
        });
    }

    protected String getFormErrorMessage(FormAdapter provider) {
        // An empty string means every required field is filled; otherwise the message comes from
        // the adapter's empty required fields.
        return provider.isRequiredFilled() ? "" : Utility.getFormEmptyErrorMessage(provider);
    }

    /**
     * Returns true when a required field is empty and the message has been shown. submitProfile
     * therefore continues only on false.
     */
    protected boolean validateForm(FormAdapter provider) {
        String errorMessage = getFormErrorMessage(provider);
        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return true;
        }
        return false;
    }

    protected void submitProfile() {

        if (!validateForm(formAdapter)) {
            // When the e-invoice carrier item has a value, the barcode is verified first and the
            // update is sent from that callback. When it is empty, the changed fields go out
            // directly.
            if(!getFormKit().isEinvoiceCarrierItemValueEmpty()) {
                verifyMobileBarcode();
            } else {
                updateMemberProfile(buildChangedProfile());
            }
        }
    }

    //endregion

    //region Api
    protected void refreshProfile() {
        // The first call, with no adapter, only builds the form. onAdapterReady then calls back
        // here, and the second call loads the profile and, if enabled, the bindings.
        if (formAdapter == null) {
            loadFormAdapter();
        } else {
            loadProfileCache();
            if (hasThirdPartyBinding) {
                loadThirdPartyBindInfo();
            }
        }
    }

    /**
     * 取得會員資訊
     */
    @SuppressWarnings("ConstantConditions")
    protected void loadProfileCache() {
        // The stored profile is cleared before the helper is asked for it, the same clearing that
        // a successful update performs.
        MemberPrefs.clearMemberProfile(mContext);
        MemberReflectHelper.getInstance().getMemberProfileCache(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean profile) {
                // On success the error state is cleared and an event is sent. The profile is
                // stored before it is applied, so buildChangedProfile later compares against
                // exactly what was shown, and edit types are reset afterwards.
                setErrorStatus(false);
                MemberModuleEventHelper.getInstance().openMemberProfile(profile);
                storeProfile(profile);
                applyProfileData(memberProfile);
                memberFormKit.resetFormItemEditType();
            }

            @Override
            public void onFailure(boolean needRelogin, String requestTag, String message) {
                Utility.showRequestFailureDialog(mContext, needRelogin, message, null);
                setErrorStatus(true);
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onRequestDone() {
                // The tag is removed here rather than in onSuccess or onFailure, so the dialog is
                // released whichever way the request ends.
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                hideProgressIfIdle();
            }

        });
    }

    /**
     * 取得第三方綁定訊息
     */
    protected void loadThirdPartyBindInfo() {
        // This check repeats refreshProfile's guard because the bind and unbind callbacks call
        // this method directly.
        if (hasThirdPartyBinding) {
            showProgressDialog();
            pendingRequests.add(bindInfoCallback.getClass().getName());
            MemberAPI.getInstance().getThirdPartyBindInformation(new GetThirdPartyBindInformationBody(), new ApiSubscriber(mContext, bindInfoCallback));
        }
    }

    /**
     * 更新會員資料
     *
     * @param profile
     */
    protected void updateMemberProfile(MemberProfileDataBean profile) {
        // Gson leaves out null fields by default, so a bean with no changed fields serializes to
        // an empty object. In that case the size check sends nothing and no dialog is shown.
        Gson gson = new Gson();

        String originals = gson.toJson(profile);

        if (new JsonParser().parse(originals).getAsJsonObject().size() > 0) {
            UpdateMemberProfileBody.Params params = new UpdateMemberProfileBody.Params();
            params.setMember_profile(profile);

            UpdateMemberProfileBody body = new UpdateMemberProfileBody(params);
            showProgressDialog();
            pendingRequests.add(updateProfileCallback.getClass().getName());
            MemberAPI.getInstance().updateMemberProfile(body, new ApiSubscriber(mContext, updateProfileCallback));
        }
    }

    /**
     * 將無變更的會員資料從 Data model 移除
     *
     * @return 表單填寫存在變更的 Data model
     */
    private MemberProfileDataBean buildChangedProfile() {
        // Starting from the form's map, a key is removed when the server and form values match as
        // strings, or when the server has no value and the form value is empty. Example: server
        // {name:"Amy", city:null, gender:null} and form {name:"Amy", city:"", gender:"F"} leave
        // {gender:"F"}. Any exception yields an empty bean, which updateMemberProfile then does
        // not send.
        try {
            Map<String, Object> profile = memberProfile.getMemberProfileMap(); // profile from server side
            Map<String, Object> formProfile = memberFormKit.getData().getMemberProfileMap(); //profile from client side
            Iterator<String> itr = formProfile.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next();
                Object newValue = profile.get(key);
                Object oldValue = formProfile.get(key);
                // String.valueOf makes the comparison type-blind, so the number 1 and the string
                // "1" count as unchanged.
                if (newValue != null && oldValue != null && TextUtils.equals(String.valueOf(newValue), String.valueOf(oldValue)))
                    itr.remove();
                if (newValue == null && oldValue != null && TextUtils.isEmpty(String.valueOf(oldValue)))
                    itr.remove();
            }
            // Removal through the iterator edits formProfile in place, so the bean is built from
            // the remaining changed keys only.
            return new MemberProfileDataBean(formProfile);
        } catch (Exception e) {
            return new MemberProfileDataBean();
        }
    }

    /**
     * 解除跟第三方平台的連結
     *
     * @param source
     */
    private void unbindThirdPartyAccount(String source) {
        // The tag is added before the call, so a failure or a quick reply still finds it to remove
        // in onRequestDone.
        showProgressDialog();
        pendingRequests.add(unbindCallback.getClass().getName());
        UnbindThirdPartyBody.Params params = new UnbindThirdPartyBody.Params();
        params.setSource(source);

        UnbindThirdPartyBody body = new UnbindThirdPartyBody(params);
        MemberAPI.getInstance().unbindThirdParty(body, new ApiSubscriber(mContext, unbindCallback));
    }

    /**
     * 將第三方平台帳號與會員做關聯
     *
     * @param params
     */
    private void bindThirdParty(BindThirdPartyBody.Params params) {
        // Success triggers a fresh binding-info request instead of assuming the bind took effect.
        showProgressDialog();
        pendingRequests.add(bindCallback.getClass().getName());
        BindThirdPartyBody body = new BindThirdPartyBody(params);
        MemberAPI.getInstance().bindThirdParty(body, new ApiSubscriber(mContext, bindCallback));
    }


    protected void verifyMobileBarcode() {
        // Reads the form item with id 15 as the barcode input. If it is not an InputField, nothing
        // is verified and no update is sent.
        BaseField mobileFormItem = getFormKit().getItemView(15);
        if(mobileFormItem instanceof InputField) {
            MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, ((InputField) mobileFormItem).getInputString(), new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                    pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
                }

                @Override
                public void onSuccess(boolean hasVerify) {
                    // A negative verification shows the incorrect-barcode message and sends no
                    // update; only a positive one submits the changed fields.
                    if(hasVerify)
                        updateMemberProfile(buildChangedProfile());
                    else
                        Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringResId("g_e_formincorrectmobilebarcode")), null);
                }

                @Override
                public void onFailure(boolean needRelogin, String requestTag, String message) {
                    Utility.showRequestFailureDialog(mContext, needRelogin, message);
                }

                @Override
                public void onFinishLoad() {
                    // Removing the tag here rather than in onSuccess means an update started by
                    // onSuccess is already listed when this check runs.
                    pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                    hideProgressIfIdle();
                }
            });
        }

    }


    protected MemberFormKit getFormKit() {
        return memberFormKit;
    }

    //endregion

}
