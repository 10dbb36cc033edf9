/*
 * Adds a redeem button to the coupon code screen from CustomCouponCodeActivity, so the codes still
 * load through that class's view model flow. Tapping the button asks for confirmation. Confirming
 * shows a progress dialog and sends a redeem request built from the brand, store and coupon number
 * extras of the launching intent. redeemCallback handles the result: onRequestDone hides the
 * progress dialog, and on success the button is disabled and relabeled as already redeemed.
 */
package com.ixvovo.lakaffaapp.view

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixvovo.lakaffaapp.helper.CustomMyCouponBundleKey
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse
import com.ixvovo.wmaapikit.network.ApiSubscriber
import com.ixvovo.wmaapikit.network.RequestCallback

import couponapi.CouponApiClient
import databinding.ActivitySelfRedeemCouponCodeBinding
import resources.R
import ui.ViewHelper

@Route(path = "/app/SelfRedeemCouponCodeActivity")
class SelfRedeemCouponCodeActivity : CustomCouponCodeActivity() {
    /**
     * Assigned in getContentViewWithViewBinding. onCreate reads it right after super.onCreate, so
     * the base setup must have called that method by then, or the access throws.
     */
    private lateinit var binding: ActivitySelfRedeemCouponCodeBinding

    private fun onRedeemClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Utility.showTwoButtonCommonDialog(
            mContext,
            getString(R.string.common_dialog_title),
            getString(R.string.self_redeem_dialog_message),
            true,
            getString(R.string.common_dialog_confirm),
            this::onRedeemConfirmClick,
            getString(R.string.common_dialog_cancel),
            this::onRedeemCancelClick
        )
    }

    private fun onRedeemConfirmClick(view: View) {
        redeemCoupon()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRedeemCancelClick(view: View) {

    }

    /**
     * No layout resource id is given here; the content view comes from the view binding below.
     */
    override fun getContentView(): Int {
        return 0
    }

    override fun getContentViewWithViewBinding(): View? {
        binding = ActivitySelfRedeemCouponCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun redeemCoupon() {
        showProgressDialog()

        // create request
        val brandCode: String = intent.extras!!.getString(CustomMyCouponBundleKey.BRAND_CODE) as String
        val storeCode = intent.extras!!.getString(CustomMyCouponBundleKey.STORE_CODE) as String
        val couponNo = intent.extras!!.getString(CustomMyCouponBundleKey.COUPON_NO) as String

        val params = CouponRedeemBody.Params().apply {
            this.setCoupon_no(couponNo)
            this.setBrand_code(brandCode)
            this.setStore_code(storeCode)
            // Fixed request values: source app, a normal transaction, and a quantity of one per
            // redeem.
            this.setSource_uuid("app")
            this.setTransaction_type("normal")
            this.setQuantity(1)
        }

        // The member access token is read when the request is made and sent in the body.
        val body = CouponRedeemBody(params, MemberHelper.getMemberAccessToken(mContext))

        CouponApiClient.getInstance().redeem(body, ApiSubscriber(mContext, redeemCallback))
    }

    /**
     * Created together with the activity, so every redeem request shares this one callback
     * instance.
     */
    private val redeemCallback = object : RequestCallback<Any?> {
        override fun onRequestSuccess(response: Any?) {
            // A successful response is cast to EmptyResultResponse, and its contents are not
            // inspected.
            handleRedeemResponse(response as EmptyResultResponse)
        }

        override fun onRequestDone(className: String) {
            dismissProgressDialog()
        }

        override fun onRequestFailure(isFinish: Boolean, code: String, msg: String) {
            Utility.showRequestFailureDialog(mContext, isFinish, msg)
        }

    }

    private fun handleRedeemResponse(@Suppress("UNUSED_PARAMETER") response: EmptyResultResponse) {
        // Disabling the button stops the user from redeeming again from this screen instance.
        binding.redeemButton.isEnabled = false
        binding.redeemButton.text = getString(R.string.self_redeemed_already)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Button setup comes after super.onCreate because binding is available only from then.
        ViewHelper.setupButton(binding.redeemButton)
        binding.redeemButton.setOnClickListener(this::onRedeemClick)
    }

}
