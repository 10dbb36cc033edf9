/*
 * Runs a staged member registration form. Step 11 scans the configured sections, and for each item
 * with id 8, 18 or 20 it starts the terms, referee-task or brand request; if there are none it
 * goes straight to step 14, which loads the form adapter. Every request adds a key to
 * pendingRequests when it starts and removes it when it ends, then calls finishIfIdle. Once the
 * list is empty, finishIfIdle moves 11 on to 14 and ends 14 by wiring the item views. Steps 12 and
 * 13 run the register check and the registration, with an optional barcode check first. Brand and
 * store picks come back through a picker and onActivityResult.
 */
package com.ixvovo.mmrmmember;

import stream.IntRangeStream;
import stream.ListStream;

import form.FormAdapter;

import app.ui.form.BaseField;
import app.ui.form.CheckItem;
import app.ui.form.InputField;
import app.ui.form.PickerField;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.ApiCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import term.api.TermApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRegisterActivity extends BaseActivity {
    /**
     * Written by TermsCallback with the first "register" term it receives. It stays null when no
     * such term arrives, and attachTerms then adds no term items.
     */
    TermInformationBean termInformation;
    /**
     * Keys of requests still in flight. It is a list, so a key added twice needs two removals:
     * checkReferee adds the same key once per task, and finishIfIdle waits until both have been
     * removed.
     */
    List<String> pendingRequests = new ArrayList<>();
    private MemberFormKit formKit;
    private FormAdapter formAdapter;
    /**
     * Both ids stay null until a brand or store is chosen. The store picker and onActivityResult
     * use null to mean not chosen.
     */
    private Integer storeId;
    private Integer brandId;
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Brands keyed by brand id, so a later brand with the same id replaces an earlier one.
     * showBrandPicker builds its options from this map.
     */
    private Map<Integer, BrandInformationBean> brandMap = new HashMap<>();
    private boolean isReferee;
    private boolean isRefereeFirstPurchase;
    private String thirdPartySource;
    /**
     * The last step passed to dispatchStep. finishIfIdle and the barcode check read it to decide
     * what happens next.
     */
    private int currentStep;
    /**
     * The check item whose term detail was opened most recently. It is ticked when that screen
     * returns RESULT_OK.
     */
    private CheckItem termItem;
    private PickerField brandItem;
    private PickerField storeItem;
    /**
     * One instance is reused for every terms request, and its class name serves as the pending
     * key.
     */
    private ApiCallback termCallback = new TermsCallback(this);

    private static boolean hasTermItem(FormSettingDataSection section) {
        return ListStream.of(section.getItems())
                .anyMatch(BaseRegisterActivity::isTermItem);
    }

    private static boolean isTermItem(FormSettingDataItem item) {
        return item.getItem_id() == 8;
    }

    /**
     * The index is ignored; the two-argument shape only fits findIndexed.
     */
    private static boolean isTermItemAt(int index, FormSettingDataItem item) {
        return item.getItem_id() == 8;
    }

    /**
     * Replaces the first id-8 item in the section with allItems, in order. Example: with items [A,
     * T, B], T having id 8, and allItems [X, Y], insertIndex is 1; removing T gives [A, B], and
     * the inserts give [A, X, Y, B]. If allItems is empty, T is just removed. The section must
     * contain an id-8 item, which the caller ensures with hasTermItem.
     */
    private static void moveItemsIntoSection(List<FormSettingDataItem> allItems, FormSettingDataSection section) {
        int insertIndex = ListStream.of(section.getItems())
                .findIndexed(BaseRegisterActivity::isTermItemAt)
                .get()
                .getFirst();

        // The placeholder goes first so that the inserts start exactly at its old position.
        section.getItems().remove(insertIndex);

        int endIndex = insertIndex + allItems.size();
        IntRangeStream.range(insertIndex, endIndex)
                .forEach(index -> insertItemAt(section, allItems, insertIndex, index));
    }

    /**
     * index - insertIndex maps each target position back to position 0, 1, … in allItems.
     */
    private static void insertItemAt(FormSettingDataSection section, List<FormSettingDataItem> allItems, int insertIndex, int index) {
        section.getItems().add(index, allItems.get(index - insertIndex));
    }

    /**
     * Builds one required id-8 item per term, titled after that term.
     */
    private static FormSettingDataItem createTermItem(TermBean it) {
        FormSettingDataItem item = new FormSettingDataItem();
        item.setItem_id(8);
        item.setTitle(it.getTitle());
        item.setRequired(true);

        return item;
    }

    /**
     * The ids and titles are appended together, so a picker position indexes both lists alike.
     */
    private static void addBrandEntry(List<Integer> brandIds, List<String> brandTitles, Map.Entry<Integer, BrandInformationBean> brandInfoEntry) {
        brandIds.add(brandInfoEntry.getValue().getBrand_id());
        brandTitles.add(brandInfoEntry.getValue().getTitle());
    }

    /**
     * Matches ids 8, 18 and 20, the same ids for which handleItemAction starts a request.
     */
    private static boolean isRequiredTermItem(FormSettingDataItem item) {
        return (item.getItem_id() == 8 ||
                item.getItem_id() == 18 ||
                item.getItem_id() == 20);
    }

    private static ListStream<FormSettingDataItem> streamItems(FormSettingDataSection section) {
        return ListStream.of(section.getItems());
    }

    /**
     * A non-empty result replaces brandIds with its distinct ids and caches each brand. An empty
     * result leaves both untouched. Either way the pending key is cleared.
     */
    private void onBrandsLoaded(String callbackName, List<BrandInformationBean> brands, Integer ignored) {
        if (!brands.isEmpty()) {
            brandIds = ListStream.of(brands)
                    .map(BrandInformationBean::getBrand_id)
                    .distinct()
                    .toList();
            ListStream.of(brands)
                    .forEach(this::cacheBrand);
        }

        pendingRequests.remove(callbackName);
        finishIfIdle();
    }

    /**
     * Setting the error status stops finishIfIdle from attaching terms and starting step 14 after
     * step 11.
     */
    private void onBrandsFailed(String callbackName, boolean shouldShowDialog, String ignored, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, shouldShowDialog, errorMessage);
        setErrorStatus(true);

        pendingRequests.remove(callbackName);
        finishIfIdle();
    }

    /**
     * The lists are rebuilt from brandMap on each open, so their order follows the map's iteration
     * order.
     */
    private void showBrandPicker(BaseField field, FormSettingDataItem ignored, boolean ignored2) {
        List<Integer> brandIds = new ArrayList<>();
        List<String> brandTitles = new ArrayList<>();
        ListStream.ofMap(brandMap)
                .forEach(brandInfoEntry -> addBrandEntry(brandIds, brandTitles, brandInfoEntry));

        // The selection callback receives the position in brandTitles, which is the same position
        // in the local brandIds.
        brandItem.showPicker(
                brandItem.getTitleText(),
                mContext.getString(AppConfigManager.getInstance().getStringResId("g_ok")),
                mContext.getString(AppConfigManager.getInstance().getStringResId("g_cancel")),
                brandTitles,
                new ArrayList<>(),
                (position, position2, position3, view) -> onBrandSelected(brandIds, brandTitles, position, position2, position3, view)
        );
    }

    /**
     * A new brand drops the chosen store, clearing both its id and its text, and shows the store
     * field's icon again.
     */
    private void onBrandSelected(List<Integer> brandIds, List<String> brandTitles, int position, int position2, int position3, View view) {
        brandId = brandIds.get(position);
        storeId = null;
        brandItem.setInputText(brandTitles.get(position));
        brandItem.setIconVisible(false);
        storeItem.setIconVisible(true);
        storeItem.setValue("");
        storeItem.setInputText("");
    }

    /**
     * With no brand field, the store picker opens with no brand filter. With a brand field but no
     * brand chosen, nothing happens. Otherwise the brand id is passed, plus the current store id
     * when there is one. Request code 100 is handled in onActivityResult.
     */
    private void openStorePicker(BaseField field, FormSettingDataItem ignored, boolean ignored2) {
        if (brandItem != null) {
            if (brandId != null) {
                if (storeId != null) {
                    ARouter.getInstance()
                            .build(getString(StringIds.storePickerRoute))
                            .withInt("store_brand_id", brandId)
                            .withInt("store_id", storeId)
                            .navigation(this, 100);
                } else {
                    ARouter.getInstance()
                            .build(getString(StringIds.storePickerRoute))
                            .withInt("store_brand_id", brandId)
                            .navigation(this, 100);
                }
            }
        } else {
            ARouter.getInstance()
                    .build(getString(StringIds.storePickerRoute))
                    .navigation(this, 100);
        }
    }

    /**
     * Re-runs whatever step last failed, using the same step number.
     */
    private void retryCurrentStep(View v) {
        dispatchStep(currentStep);
    }

    private void cacheBrand(BrandInformationBean it) {
        brandMap.put(it.getBrand_id(), it);
    }

    /**
     * Must run before any step, because every step uses formKit. The form is prefilled when the
     * subclass supplies a member profile.
     */
    private void setupFormKit() {
        setOnErrorViewClickListener(this::retryCurrentStep);
        formKit = new MemberFormKit(mContext, getSections());

        if (getMemberProfile() != null) {
            formKit.setData(getMemberProfile());
        }
    }

    protected void goToOptionalProfile() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        ARouter.getInstance()
                .build(getString(StringIds.optionalProfileRoute))
                .withString("member_register_optional_profile", gson.toJson(formKit.getData()))
                .withString("register_binding_third_party_source", thirdPartySource)
                .navigation();
    }

    /**
     * Hands on the token from registration together with the mobile number from the form data.
     */
    protected void goToVerify(String verifyToken) {
        ARouter.getInstance()
                .build(getString(StringIds.registerVerifyRoute))
                .withString("member_register_verify_temp_token", verifyToken)
                .withString("member_register_verify_mobile", getFormKit().getData().getMobile())
                .navigation();
    }

    /**
     * Asks only for terms of type "register", and TermsCallback handles the reply.
     */
    protected void requestTerms() {
        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(new ArrayList<String>() {
            {
                add("register");
            }
        });
        BriefTermBody body = new BriefTermBody(params);
        showProgressDialog();
        // The key is added before the fetch, so the completion callback always has an entry to
        // remove.
        pendingRequests.add(termCallback.getClass().getName());
        TermApi.getInstance().fetchBriefTerm(body, new ApiSubscriber(mContext, termCallback));
    }

    /**
     * On success this moves on to afterRegisterCheck. onRequestDone clears the key whatever the
     * outcome.
     */
    protected void checkRegister() {
        MemberReflectHelper.getInstance().registerCheck(mContext, formKit.getData(), new BaseMemberReflectHelper.MemberRegisterCheckListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add("register_check");
            }

            @Override
            public void onFailure(boolean showDialogAndGetErrorMessage, String errorMessage, String callback) {
                if (showDialogAndGetErrorMessage) {
                    Utility.showCommonDialog(mContext, callback, null);
                }
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove("register_check");
                finishIfIdle();
            }

            @Override
            public void onSuccess() {
                afterRegisterCheck();
            }
        });
    }

    /**
     * On success the returned token is passed to the verify screen.
     */
    protected void doRegister() {
        MemberReflectHelper.getInstance().register(mContext, formKit.getData(), thirdPartySource, new BaseMemberReflectHelper.MemberRegisterListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add("register");
            }

            @Override
            public void onSuccess(String newTempCallback) {
                goToVerify(newTempCallback);
            }

            @Override
            public void onFailure(boolean showDialogAndGetErrorMessage, String errorMessage, String callback) {
                Utility.showRequestFailureDialog(mContext, showDialogAndGetErrorMessage, callback);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove("register");
                finishIfIdle();
            }
        });
    }

    protected void searchBrands() {
        // With no provider, no request is made and no key is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();

            // Captured once so that both the success and failure callbacks remove the same key.
            String callbackName = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(callbackName);

            getBrandInfoProvider().searchBrandWithInformation(
                    mContext,
                    false,
                    (brands, extra) -> onBrandsLoaded(callbackName, brands, extra),
                    (showDialog, code, message) -> onBrandsFailed(callbackName, showDialog, code, message)
            );
        }
    }

    protected abstract MemberProfileDataBean getMemberProfile();

    /**
     * Returns the empty string when the adapter is null or all required fields are filled.
     * Otherwise it returns the message built by Utility.
     */
    protected String getEmptyFormError(FormAdapter formAdapter) {
        if (formAdapter != null) {
            if (!formAdapter.isRequiredFilled()) {
                return Utility.getFormEmptyErrorMessage(formAdapter);
            }
        }
        return "";
    }

    protected FormAdapter getFormAdapter() {
        return formAdapter;
    }

    protected MemberFormKit getFormKit() {
        return formKit;
    }

    protected abstract List<FormSettingDataSection> getSections();

    protected abstract FormView getFormView();

    /**
     * Stays null when the intent carries no extras. The value is forwarded to registration and to
     * the optional-profile screen.
     */
    protected void readThirdPartySource() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            thirdPartySource = getIntent().getExtras().getString("register_binding_third_party_source");
        }
    }

    /**
     * Gives the kit the term list and replaces the first section's id-8 placeholder with one
     * required item per term. If termInformation is null, the placeholder is removed and nothing
     * takes its place.
     */
    protected void attachTerms() {
        List<FormSettingDataItem> termItems = new ArrayList<>();
        if (termInformation != null) {
            formKit.setTerm(termInformation.getTerms());
            termItems.addAll(
                    ListStream.of(termInformation.getTerms())
                            .map(BaseRegisterActivity::createTermItem)
                            .toList()
            );
        }

        ListStream.of(getSections())
                .filter(BaseRegisterActivity::hasTermItem)
                .findFirst()
                .ifPresent(section -> moveItemsIntoSection(termItems, section));

        formKit.setOnTermItemClickListener(this::openTermDetail);
    }

    /**
     * Remembers which field was tapped so that a successful return can tick it. Request code 12
     * matches onActivityResult.
     */
    private void openTermDetail(BaseField field, TermBean termBean, boolean isChecked) {
        termItem = (CheckItem) field;

        ARouter.getInstance()
                .build(getString(StringIds.termDetailRoute))
                .withString("term_term", new Gson().toJson(termBean))
                .withInt("term_read_type", 121)
                .navigation((Activity) mContext, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                if (termItem != null && resultCode == RESULT_OK) {
                    termItem.setChecked(true);
                }
                break;
            case 100:

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        final String brandName = data.getStringExtra("brand_name");
                        final String storeName = data.getStringExtra("store_name");
                        // An id missing from the result becomes -1.
                        final int brandId = data.getIntExtra("brand_id", -1);
                        final int storeId = data.getIntExtra("store_id", -1);
                        final String storeCode = data.getStringExtra("store_code");

                        // When both names are empty, the result counts as a clear: the ids reset
                        // to null and the store value empties. Otherwise the ids and store code
                        // are stored as given, -1 included.
                        if (TextUtils.isEmpty(brandName) && TextUtils.isEmpty(storeName)) {
                            this.brandId = null;
                            this.storeId = null;
                            storeItem.setValue("");
                            storeItem.setIconVisible(true);
                        } else {
                            this.brandId = brandId;
                            this.storeId = storeId;
                            storeItem.setValue(storeCode);
                            storeItem.setIconVisible(false);
                        }

                        // The brand icon reappears only when the brand was cleared, while the
                        // brand text is set in both cases.
                        if (brandItem != null) {
                            if (this.brandId == null) {
                                brandItem.setIconVisible(true);
                            }
                            brandItem.setInputText(brandName);
                        }
                        storeItem.setInputText(storeName);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readThirdPartySource();
        setupFormKit();
    }

    /**
     * Runs after step 14 finishes without error, so the adapter exists and the referee flags from
     * step 11 are already set for applyInviteAward. Items 18, 20 and 21 are fetched by id and may
     * be null.
     */
    protected void setupItemViews() {
        BaseField referralCodeItem = formKit.getItemView(18);
        brandItem = (PickerField) formKit.getItemView(20);
        storeItem = (PickerField) formKit.getItemView(21);

        if (referralCodeItem != null) {
            applyInviteAward(referralCodeItem);
        }

        formKit.setOnRecommendBrandClickListener(this::showBrandPicker);
        formKit.setOnRecommendStoreClickListener(this::openStorePicker);

        // With a brand field, the store icon stays hidden until a brand is picked. Without one,
        // the store can be picked directly.
        if (brandItem != null) {
            storeItem.setIconVisible(false);
        } else {
            if (storeItem != null) {
                storeItem.setIconVisible(true);
            }
        }

        if (getFormView() != null) {
            getFormView().setAdapter(formAdapter);
        }
    }

    /**
     * Shows the empty-field message and returns true when a required field is missing.
     */
    protected boolean showErrorIfAny(FormAdapter adapter) {
        String error = getEmptyFormError(adapter);
        if (!TextUtils.isEmpty(error)) {
            Utility.showCommonDialog(mContext, error, null);
            return true;
        }
        return false;
    }

    /**
     * Both searches use the same pending key, so step 11 advances only after both have completed.
     */
    protected void checkReferee() {
        searchTask("referee");
        searchTask("referee_first_purchase");
    }

    /**
     * A non-empty task list for the given task sets the matching referee flag. A failure sets the
     * error status, which blocks the move to step 14.
     */
    protected void searchTask(String task) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(MissionHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(Object tasks) {
                handleTasks((List) tasks);
            }

            @Override
            public void onFailure(boolean showDialogAndCallback, String code, String message) {
                Utility.showRequestFailureDialog(mContext, showDialogAndCallback, message);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MissionHelper.getInstance().getClass().getName());
                finishIfIdle();
            }

            public void handleTasks(List tasks) {
                if (!tasks.isEmpty()) {
                    switch (task) {
                        case "referee":
                            isReferee = true;
                            break;
                        case "referee_first_purchase":
                            isRefereeFirstPurchase = true;
                            break;
                    }
                }
            }
        };

        MissionHelper.getInstance().searchTask(mContext, task, false, callback);
    }

    /**
     * Only an InviteCodeItem is affected. The flags can only turn award containers on, never off.
     */
    protected void applyInviteAward(BaseField baseField) {
        if (baseField instanceof InviteCodeItem) {
            InviteCodeItem inviteCodeItem = (InviteCodeItem) baseField;
            if (isReferee) {
                inviteCodeItem.setRegisterAwardContainerVisibility(true);
            }
            if (isRefereeFirstPurchase) {
                inviteCodeItem.setTxnAwardContainerVisibility(true);
            }
        }
    }

    protected void afterRegisterCheck() {
        // With no optional registration fields configured, registration (step 13) runs at once.
        // Otherwise the optional-profile screen gets the current form data.
        if (AppConfigManager.getInstance().getFormsHelper().getMember().getRegistration().getOptional().isEmpty()) {
            dispatchStep(13);
        } else {
            goToOptionalProfile();
        }
    }

    /**
     * The kit's class name is the pending key. A failure sets the error status, so finishIfIdle
     * skips setupItemViews but still dismisses the dialog.
     */
    protected void loadFormAdapter() {
        showProgressDialog();
        pendingRequests.add(formKit.getClass().getName());

        formKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
            @Override
            public void onAdapterReady(FormAdapter newFormAdapter) {
                formAdapter = newFormAdapter;
                pendingRequests.remove(formKit.getClass().getName());
                finishIfIdle();
            }

            @Override
            public void onFailure(boolean showDialogAndGetErrorMessage, String code, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, showDialogAndGetErrorMessage, errorMessage);
                setErrorStatus(true);
                pendingRequests.remove(formKit.getClass().getName());
                finishIfIdle();
            }
        });
    }

    protected void verifyBarcode() {
        // Field 15 is checked only if it is an InputField; otherwise no request is made and the
        // step does not continue.
        BaseField barcodeField = getFormKit().getItemView(15);
        if (barcodeField instanceof InputField) {
            InputField inputField = ((InputField) barcodeField);
            MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, inputField.getInputString(), new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                    pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
                }

                @Override
                public void onFinishLoad() {
                    pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                    finishIfIdle();
                }

                @Override
                public void onSuccess(boolean isValid) {
                    // A valid barcode resumes the action of the current step: checkRegister for
                    // 12, doRegister for 13.
                    if (isValid) {
                        if (currentStep == 12) {
                            checkRegister();
                        }
                        if (currentStep == 13) {
                            doRegister();
                        }
                    } else {
                        Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringResId("g_e_formincorrectmobilebarcode")), null);
                    }
                }

                @Override
                public void onFailure(boolean showDialogAndGetErrorMessage, String errorMessage, String callback) {
                    Utility.showRequestFailureDialog(mContext, showDialogAndGetErrorMessage, callback);
                }
            });
        }
    }

    // Steps: 11 loads terms, referral tasks and brands; 12 checks registration; 13 registers; 14 loads the form adapter.
    protected void dispatchStep(int dispatchStep) {
        // Recorded before any request starts, so the asynchronous completions read the right step.
        currentStep = dispatchStep;
        switch (dispatchStep) {
            case 11: {
                // Clears any earlier error so that a retry of step 11 can reach step 14.
                setErrorStatus(false);
                validateForm();
                break;
            }
            case 14: {
                loadFormAdapter();
                break;
            }
            case 12: {
                // The barcode is verified only when the e-invoice carrier item has a value.
                if (getFormKit().isEinvoiceCarrierItemValueEmpty()) {
                    checkRegister();
                } else {
                    verifyBarcode();
                }
                break;
            }
            case 13: {
                if (getFormKit().isEinvoiceCarrierItemValueEmpty()) {
                    doRegister();
                } else {
                    verifyBarcode();
                }

                break;
            }
        }
    }

    /**
     * Acts only when no request is pending. After step 11 without error, it attaches terms and
     * starts step 14; after step 14 without error, it sets up the item views. Once idle, the
     * progress dialog is dismissed, unless step 14 has just been started.
     */
    protected void finishIfIdle() {
        if (pendingRequests.isEmpty()) {
            if (currentStep == 11) {
                if (!isErrorStatus()) {
                    attachTerms();
                    dispatchStep(14);
                    return;
                }
            }

            if (currentStep == 14) {
                if (!isErrorStatus()) setupItemViews();
            }

            dismissProgressDialog();
        }
    }

    /**
     * If any item in any section has id 8, 18 or 20, one request starts per such item. Two id-20
     * items, for example, start two brand searches. With none, nothing is pending, so the flow
     * goes straight to step 14.
     */
    protected void validateForm() {
        if (ListStream.of(getSections())
                .flatMap(BaseRegisterActivity::streamItems)
                .anyMatch(BaseRegisterActivity::isRequiredTermItem)
        ) {
            ListStream.of(getSections())
                    .flatMap(BaseRegisterActivity::streamItems)
                    .forEach(this::handleItemAction);
        } else {
            dispatchStep(14);
        }
    }

    private void handleItemAction(FormSettingDataItem option) {
        // Any other item id is ignored.
        switch (option.getItem_id()) {
            case 18: {
                checkReferee();
                break;
            }
            case 20: {
                searchBrands();
                break;
            }
            case 8: {
                requestTerms();
                break;
            }
        }
    }
}
