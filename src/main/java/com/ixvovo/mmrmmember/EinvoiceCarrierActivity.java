/*
 * Lets a member bind, change or remove the e-invoice carrier number stored in the member profile.
 * onCreate reads the launch mode into isBinding, builds a one-field form and fills it from the
 * profile. Submitting first verifies the number with MemberReflectHelper and only then writes it
 * through MemberAPI.updateMemberProfile; the delete icon writes an empty number through the same
 * call. Every started request adds a tag to requestTagList and removes it when done, and the
 * progress dialog closes only once that list is empty. After a successful write, binding mode
 * returns the number to the caller and finishes, while the other mode loads the profile again.
 */
package com.ixvovo.mmrmmember;

import app.ui.form.CardField;
import app.ui.form.DividerField;
import app.ui.form.InputField;
import app.ui.form.TextField;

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
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;
import app.drawables.DrawableFactory;
import form.FormAdapter;
import app.member.prefs.MemberPrefs;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/EinvoiceCarrierActivity")
public class EinvoiceCarrierActivity extends BaseActivity {

    private ImageView logoImageView;
    private FormView formView;

    /**
     * True when the launching intent asked for binding mode. It keeps the delete icon hidden, and
     * it makes a successful write return the number to the caller instead of reloading the
     * profile.
     */
    protected boolean isBinding;
    private InputField carrierItem;
    private TextField footerItem;
    private CardField submitButton;

    /**
     * Holds the tags of requests in flight, so that overlapping requests keep the progress dialog
     * open until the last one ends. List.remove drops one matching entry at a time. The profile
     * load and the verify step both use the MemberReflectHelper class name as their tag, so two
     * such requests need two removals.
     */
    private List<String> requestTagList = new ArrayList<>();

    /**
     * Receives the result of the profile update sent by updateCarrierNumber, for both binding and
     * unbinding.
     */
    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object object) {
            onUpdateProfileSuccess((EmptyResultResponse) object);
        }

        @Override
        public void onRequestFailure(boolean isShowSnackBar, String subTag, String message) {
            Utility.showRequestFailureDialog(mContext, isShowSnackBar, message);
        }

        @Override
        public void onRequestDone(String subTag) {
            // Removes the tag this request reported, then closes the progress dialog only if no
            // other request is still pending.
            requestTagList.remove(subTag);
            dismissProgressIfIdle();
        }

        public void onUpdateProfileSuccess(EmptyResultResponse result) {
            // Clears the stored member profile before the success dialog appears;
            // loadCarrierFromProfile clears it the same way before it reads.
            MemberPrefs.clearMemberProfile(mContext);

            showBindingSuccess();
        }
    };

    @Override
    protected int getContentView() {
        return LayoutIds.einvoiceCarrierLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readIntentExtras must run before buildForm, which reads isBinding to decide whether the
        // delete icon is set up. bindViews must run before setupHeader, which puts the logo on
        // logoImageView.
        readIntentExtras();
        bindViews();
        setupHeader();
        loadCarrierFromProfile();
        buildForm();
        // Tapping the error view repeats the profile load, whose onFailure put the screen into the
        // error state.
        setOnErrorViewClickListener(this::onRetryClicked);
    }

    // -----------------------------------------
    // Method
    // -----------------------------------------

    private void returnCarrierResult() {
        // Hands the current field text back under "member_einvoicecarrier" with RESULT_OK and
        // closes the screen. Only the binding-mode branch of onBindingSuccessConfirmed reaches
        // here.
        Intent intent = new Intent();
        intent.putExtra("member_einvoicecarrier", carrierItem.getInputString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected void bindViews() {
        logoImageView = findViewById(ViewIds.logoImageViewId);
        formView = findViewById(ViewIds.formViewId);
    }

    /**
     * A missing intent or extras bundle leaves isBinding false. Bundle.getInt returns 0 for an
     * absent key, so isBinding is true only when the read-type extra is present and equals 111.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            isBinding = intent.getExtras().getInt("member_einvoicecarrier_read_type") == 111;
        }
    }

    private void buildForm() {
        BaseFormKitHelper<MemberProfileDataBean> formKit = new MemberFormKit(mContext, new ArrayList<>());

        // pageMargin insets the submit button's frame on both sides; textPadding pads the footer
        // text sideways and the button card top and bottom.
        int pageMargin = getResources().getDimensionPixelSize(FormDimenIds.formItemMargin);
        int textPadding = mContext.getResources().getDimensionPixelOffset(FormDimenIds.formTextPadding);

        FormAdapter adapter = new FormAdapter();

        // 會員條碼
        carrierItem = formKit.getDefaultSettingInvoiceCarrierItem(DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringId("einvoicecarrier_carrierid"))
                .setHint(AppConfigManager.getInstance().getStringId("einvoicecarrier_p_carrierid"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringId("einvoicecarrier_carrierid")));
        // In binding mode no delete icon is set up at all. Otherwise it is shown here, and the
        // profile load's onSuccess later hides it when the stored number is empty.
        if (!isBinding)
            carrierItem.setRightIconVisibility(true)
                    .setRightIcon(AppConfigManager.getInstance().getDrawableId("btn_member_invoicecarrier_delete_n"))
                    .setOnRightIconClickListener(this::confirmUnbind);

        // 訊息
        footerItem = new TextField(mContext)
                .setTitleText(getString(AppConfigManager.getInstance().getStringId("einvoicecarrier_footer")))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second")))
                .setTitleSize(FormDimenIds.noteTextSize)
                .setPadding(textPadding, 0, textPadding, 0);

        // 發送
        submitButton = new CardField(mContext)
                .setTextRes(AppConfigManager.getInstance().getStringId("einvoicecarrier_b_send"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_text")))
                .setTextSize(FormDimenIds.buttonTextSize)
                .setCardPadding(0, textPadding, 0, textPadding)
                .setFramePadding(pageMargin, 0, pageMargin, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("common_btn_background_inside_main_background")))
                .setCardClickListener(view -> onSubmitClicked(adapter, view));

        // On-screen order is carrier field, spacer, footer note, spacer, submit button; both
        // spacers are formSectionSpacing high.
        adapter.addItem(carrierItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(FormDimenIds.formSectionSpacing)));
        adapter.addItem(footerItem);
        adapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(FormDimenIds.formSectionSpacing)));
        adapter.addItem(submitButton);

        formView.setAdapter(adapter);
    }

    private void setupHeader() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("einvoicecarrier_title"));
        logoImageView.setImageResource(AppConfigManager.getInstance().getDrawableId("img_common_form_logo_n"));
    }

    private void onSubmitClicked(FormAdapter adapter, View view) {
        verifyCarrierNumberIfValid(adapter);
    }

    private void onRetryClicked(View v) {
        loadCarrierFromProfile();
    }

    /**
     * Passed as the listener of the success dialog from showBindingSuccess. Binding mode returns
     * the number and finishes; the other mode reloads the profile so the field and delete icon
     * match the saved value.
     */
    private void onBindingSuccessConfirmed(View view) {
        if (isBinding)
            returnCarrierResult();
        else
            loadCarrierFromProfile();
    }

    private void onUnbindConfirmed(View view) {
        unbindCarrier();
    }

    /**
     * Called from each request's done callback. While any other tag remains in the list, the
     * dialog stays up.
     */
    private void dismissProgressIfIdle() {
        if (requestTagList.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * An invalid form shows the adapter's error message in a dialog and sends nothing. A valid
     * form starts the verify step with the field text.
     */
    protected void verifyCarrierNumberIfValid(FormAdapter adapter) {
        if (!adapter.isFormValid()) {
            Utility.showCommonDialog(mContext, Utility.getFormEmptyErrorMessage(adapter), null);
            return;
        }
        verifyCarrierNumber(carrierItem.getInputString());
    }

    /**
     * Removing the carrier is an update with an empty number, so it goes through the same callback
     * and success dialog as binding.
     */
    protected void unbindCarrier() {
        updateCarrierNumber("");
    }

    protected void loadCarrierFromProfile()
    {
        // Clears the stored member profile before asking the helper for it.
        MemberPrefs.clearMemberProfile(mContext);
        MemberReflectHelper.getInstance().getMemberProfileCache(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                // onStart adds this class-name tag and onRequestDone removes it;
                // verifyCarrierNumber uses the same tag.
                requestTagList.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onFailure(boolean isShowSnackBar, String subTag, String message) {
                Utility.showRequestFailureDialog(mContext, isShowSnackBar, message);
                // Puts the screen into its error state; the error view then calls onRetryClicked.
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                requestTagList.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onSuccess(MemberProfileDataBean result) {
                String carrierid = result.getEinvoiceCarrierNo();
                carrierItem.setInputString(result.getEinvoiceCarrierNo());
                // The delete icon shows only outside binding mode and only when a number is
                // stored, and TextUtils.isEmpty treats null and "" alike. For example, isBinding
                // false with an empty number hides the icon, and isBinding false with a stored
                // number shows it.
                carrierItem.setRightIconVisibility(!isBinding && !TextUtils.isEmpty(carrierid));
            }
        });
    }

    protected void updateCarrierNumber(String carrierId)
    {
        // The request body carries a fresh profile bean on which only the carrier number is set.
        UpdateMemberProfileBody.Params params = new UpdateMemberProfileBody.Params();
        MemberProfileDataBean memberProfileData = new MemberProfileDataBean();

        memberProfileData.setEinvoiceCarrierNo(carrierId);
        params.setMember_profile(memberProfileData);

        UpdateMemberProfileBody body = new UpdateMemberProfileBody(params);
        // Shows the progress dialog and registers this callback's tag before sending;
        // requestCallback.onRequestDone removes a tag again.
        showProgressDialog();
        requestTagList.add(requestCallback.getClass().getName());
        MemberAPI.getInstance().updateMemberProfile(body, new ApiSubscriber(mContext, requestCallback));
    }

    protected void verifyCarrierNumber(String carrierId)
    {
        // carrierId is what gets verified, but on success the value written is read from
        // carrierItem again rather than taken from carrierId.
        MemberReflectHelper.getInstance().verifyMemberBarcode(mContext, carrierId, new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                requestTagList.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                requestTagList.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onFailure(boolean isShowSnackBar, String subTag, String message) {
                Utility.showRequestFailureDialog(mContext, isShowSnackBar, message);
            }

            @Override
            public void onSuccess(boolean isVerified) {
                // A verified number is written to the profile. Otherwise the
                // einvoicecarrier_a_carrieridnotexistmsg dialog appears and nothing is written.
                if (isVerified) {
                    updateCarrierNumber(carrierItem.getInputString());
                }
                else {
                    Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringId("einvoicecarrier_a_carrieridnotexistmsg")), null);
                }
            }
        });
    }

    protected void showBindingSuccess() {
        // The same dialog follows both a binding and an unbind, since both succeed through
        // requestCallback.
        Utility.showCommonDialog(mContext,
                getString(AppConfigManager.getInstance().getStringId("einvoicecarrier_a_bindingsuccessmsg")),
                this::onBindingSuccessConfirmed);
    }

    protected void confirmUnbind() {
        // The unbind button calls onUnbindConfirmed; only a label is passed for the cancel button,
        // with no listener.
        Utility.showTwoButtonCommonDialog(mContext,
                getString(AppConfigManager.getInstance().getStringId("einvoicecarrier_a_cancelbindingmsg")),
                getString(AppConfigManager.getInstance().getStringId("einvoicecarrier_a_unbind")),
                this::onUnbindConfirmed,
                getString(AppConfigManager.getInstance().getStringId("einvoicecarrier_a_cancel")));
    }
}
