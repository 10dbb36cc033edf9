/*
 * Changes what the redeem action on the coupon detail screen does. After logging the click, it may
 * shorten the coupon code when the coupon's external metadata marks the id as hidden. If both
 * brand_code and store_code metadata are present, it routes to a self-redeem screen with the
 * coupon data as JSON plus those codes and the coupon number as extras. Otherwise it falls back to
 * the base redeem behavior.
 */
package com.ixvovo.lakaffaapp.view

import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.ixvovo.lakaffaapp.helper.CustomMyCouponBundleKey
import com.ixvovo.mmrmmycoupon.MyCouponDetailActivity
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper

import resources.R

@Route(path = "/app/CustomMyCouponDetailActivity")
class CustomMyCouponDetailActivity : MyCouponDetailActivity() {

    /**
     * Remembers the code after trimming, so later clicks see a match and do not trim it again.
     */
    private var trimmedCouponCode: String? = null

    private fun startRedeemActivity(
        brandCode: String,
        storeCode: String,
        couponNo: String
    ) {
        ARouter.getInstance().build(getString(R.string.path_app_self_redeem_coupon_code_activity))
            .withString("coupon_code_coupon_info", Gson().toJson(couponData))
            .withString(CustomMyCouponBundleKey.BRAND_CODE, brandCode)
            .withString(CustomMyCouponBundleKey.STORE_CODE, storeCode)
            .withString(CustomMyCouponBundleKey.COUPON_NO, couponNo)
            .navigation(mContext)
    }

    override fun onRedeemClick() {
        MyCouponModuleEventHelper.getInstance().myCouponClickRedeem(couponData)

        // check if the coupon is support for self-redeem
        val brandCode = couponData.getCouponExternalMetaValue("brand_code")
        val storeCode = couponData.getCouponExternalMetaValue("store_code")

        // check if the coupon_id is hidden
        if (TextUtils.equals(couponData.getCouponExternalMetaValue("coupon_id_hide"), "true")
            && !TextUtils.equals(couponData.couponCode, trimmedCouponCode)) {
            // Drops the first six characters; for example, ABCDEF12345 becomes 12345. The code
            // must therefore be at least six characters long.
            couponData.couponCode = couponData.couponCode.subSequence(6, couponData.couponCode.length) as String
            trimmedCouponCode = couponData.couponCode
        }

        // Self-redeem needs both codes. If either is missing or empty, super.onRedeemClick runs
        // instead.
        if (!TextUtils.isEmpty(brandCode) && !TextUtils.isEmpty(storeCode)) {
            val couponNo = couponData.couponNo
            startRedeemActivity(brandCode, storeCode, couponNo)
        } else {
            super.onRedeemClick()
        }
    }
}
