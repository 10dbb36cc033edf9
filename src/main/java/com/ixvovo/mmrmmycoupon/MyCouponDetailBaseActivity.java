/*
 * Provides the coupon-transfer flow shared by coupon detail screens, which must supply the coupon
 * through setCouponData before any transfer call. onTransferClicked logs an event and fetches the
 * brief coupon_transfer term. termCallback stores the first matching term and opens the term page.
 * A RESULT_OK from that page on request code 12 leads to the account input, then the confirmation
 * dialog, then transferCoupon. The entered account is kept in transferAccount so transferCallback
 * can name it in the success dialog before routing to the list's transferred tab.
 */
package com.ixvovo.mmrmmycoupon;

import stream.ListStream;

import config.AppConfigManager;

import res.RoutePaths;

import couponapi.CouponApiClient;
import app.coupon.term.CouponTermStore;
import term.api.TermApi;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.TransferMyCouponBody;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.Collections;

public abstract class MyCouponDetailBaseActivity extends BaseActivity {
    private String transferAccount;
    private MyCouponData couponData;
    /**
     * On failure, isShowRequestError false shows the generic request-failure dialog, and true
     * shows a titled transfer-failure dialog with the backend message.
     */
    private RequestCallback transferCallback = new RequestCallback() {
        @Override
        public void onRequestDone(String apiTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestSuccess(Object response) {
            showTransferSuccess((EmptyResultResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isShowRequestError, String returnCode, String returnMsg) {
            if (!isShowRequestError) {
                Utility.showRequestFailureDialog(mContext, isShowRequestError, returnMsg);
            } else {
                Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringId("mycoupondetail_a_transferfailuretitle")), returnMsg, getString(AppConfigManager.getInstance().getStringId("g_ok")), null);
            }
        }

        public void showTransferSuccess(EmptyResultResponse emptyResultResponse) {
            // transferAccount was set by onTransferConfirmed just before the request, so the
            // message names the receiving account. Pressing OK opens the coupon list on its
            // transferred tab.
            Utility.showCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringId("mycoupondetail_a_transfersuccesstitle")), getString(AppConfigManager.getInstance().getStringId("mycoupondetail_a_transfersuccessmsg"), transferAccount), getString(AppConfigManager.getInstance().getStringId("g_ok")), v -> navigateAfterTransfer(v));
        }

        private void navigateAfterTransfer(View view) {
            navigateToCouponList("transferred");
        }
    };
    private RequestCallback termCallback = new RequestCallback() {
        @Override
        public void onRequestDone(String apiTag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleTermResponse((BriefTermResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isShowRequestError, String returnCode, String returnMsg) {
            // A term saved by an earlier fetch still lets the flow continue to the term page when
            // this fetch fails.
            if (!TextUtils.isEmpty(CouponTermStore.getTerm(mContext))) {
                navigateToTerms();
            } else {
                Utility.showRequestFailureDialog(mContext, isShowRequestError, returnMsg);
            }
        }

        public void handleTermResponse(BriefTermResponse response) {
            // Picks the first entry typed coupon_transfer and falls back to a new
            // TermInformationBean when none matches. Only the first term of the picked entry is
            // stored.
            TermInformationBean termInformationBean = ListStream.of(response.getData()).filter(data -> isCouponTransferTerm(data)).first().orElse(new TermInformationBean());
            if (!termInformationBean.getTerms().isEmpty()) {
                CouponTermStore.saveTerm(mContext, (TermBean) termInformationBean.getTerms().get(0));

            }
            // This message appears only when no term is stored at all, since showMessageDialog
            // opens the term page whenever CouponTermStore holds one.
            showMessageDialog(getString(AppConfigManager.getInstance().getStringId("mycoupondetail_e_brieftermfailure")));
        }


        private boolean isCouponTransferTerm(TermInformationBean termInfo) {
            return TextUtils.equals(termInfo.getType(), "coupon_transfer");
        }
    };

    private void onTransferConfirmed(String account, View view) {
        // Stored before the request starts so the success callback can read it.
        transferAccount = account;
        transferToTarget();
    }

    protected void navigateToCouponList(String defaultTabName) {
        // CLEAR_TOP together with SINGLE_TOP returns to an existing coupon list activity and
        // closes the screens above it, instead of stacking a new list.
        ARouter.getInstance().build(getString(RoutePaths.myCouponList))
                .withString("coupon_list_tab", defaultTabName)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
    }

    /**
     * Leaves the detail for the coupon list on the tab of the given status.
     */
    protected void finishWithCouponStatus(String status) {
        navigateToCouponList(status);
        finish();
    }

    // opens the stored term if there is one, otherwise shows the message
    protected void showMessageDialog(String msg) {
        if (!TextUtils.isEmpty(CouponTermStore.getTerm(mContext))) {
            navigateToTerms();
        } else {
            Utility.showCommonDialog(mContext, msg, null);
        }
    }

    protected MyCouponData getCouponData() {
        return couponData;
    }

    /**
     * All three conditions must hold: transfer is not hidden by app config, the coupon is flagged
     * transferable, and the status is "available" or "notyet". For example, a transferable
     * "expired" coupon returns false. couponData must already be set.
     */
    protected boolean canTransfer() {
        return !(AppConfigManager.getInstance().getConfig().getMyCouponTransferHidden()) && getCouponData().isCanTransfer()
                && (TextUtils.equals(getCouponData().getCouponStatus(), "available") || TextUtils.equals(getCouponData().getCouponStatus(), "notyet"));
    }

    protected boolean isTransferAllowed(String transferAccount) {
        // Accepts every account here. showTransferInput moves on to the confirmation dialog only
        // when this returns true.
        boolean isAllowed = true;
        return isAllowed;
    }

    /**
     * Casts mContext to Activity so the term page's result returns to this activity's
     * onActivityResult.
     */
    protected void navigateToTerms() {
        // request code 12 is handled in onActivityResult
        ARouter.getInstance().build(getString(RoutePaths.termPage))
                .withString("term_term", CouponTermStore.getTerm(mContext))
                .navigation((Activity) mContext, 12);
    }

    protected void openWebPage(String url) {
        WebActivitySettingHelper helper = new WebActivitySettingHelper(mContext, url);
        helper.setTitleFromWebPage(true);
        helper.setOAuth(false);
        helper.build();
    }

    protected void requestTransferTerm() {
        // The dialog shown here is dismissed in termCallback's onRequestDone, on success and on
        // failure alike.
        showProgressDialog();
        BriefTermBody.Params data = new BriefTermBody.Params();
        data.setType(Collections.singletonList("coupon_transfer"));
        BriefTermBody requestBody = new BriefTermBody(data);
        TermApi.getInstance().fetchBriefTerm(requestBody, new ApiSubscriber(mContext, termCallback));
    }

    protected void transferCoupon(String transferAccount) {
        TransferMyCouponBody.Params data = new TransferMyCouponBody.Params();
        data.setAccount(transferAccount);
        // Requires setCouponData to have been called. The member access token is sent with the
        // request body.
        data.setMy_coupon_id(couponData.getMyCouponId());
        TransferMyCouponBody requestBody = new TransferMyCouponBody(data, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        CouponApiClient.getInstance().transferMyCoupon(requestBody, new ApiSubscriber(mContext, transferCallback));
    }

    protected void setCouponData(MyCouponData couponData) {
        this.couponData = couponData;
    }

    protected void confirmTransfer(String account) {
        Utility.showTwoButtonCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringId("mycoupondetail_a_transferconfrimmsg"), account), getString(AppConfigManager.getInstance().getStringId("g_ok")), v -> onTransferConfirmed(account, v));
    }

    protected void showTransferInput() {
        // The input uses the phone input type. The negative button does nothing, which leaves the
        // flow at this step.
        Utility.showEditTextCommonDialog(mContext, getString(AppConfigManager.getInstance().getStringId("mycoupondetail_a_transfertitle")), getString(AppConfigManager.getInstance().getStringId("mycoupondetail_a_transfermsg")), InputType.TYPE_CLASS_PHONE, new Utility.EditTextCommonDialogClickListener() {
            @Override
            public void onNegativeCLick() {

            }

            @Override
            public void onPositiveClick(String account) {
                if (isTransferAllowed(account)) {
                    confirmTransfer(account);
                }
            }
        });
    }

    protected void onTransferClicked() {
        // The click event is logged before the term request, whatever that request's outcome.
        MyCouponModuleEventHelper.getInstance().myCouponClickTransfer(couponData);
        requestTransferTerm();
    }

    protected void transferToTarget() {
        transferCoupon(transferAccount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code from the term page ends the flow without showing the account
        // input.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // after read terms, show transfer input
                showTransferInput();
            }
        }
    }
}
