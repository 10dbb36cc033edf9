/*
 * Supplies the barcodes for the inherited coupon code screen by loading coupon data through
 * CouponCodeVM instead of the base class. onCreate creates the view model and attaches its
 * observer. The base class later calls loadCouponCode, which stores the callback and starts the
 * load. When coupon data arrives, the observer fills couponCode with a QR payload and a two-entry
 * barcode list, then signals the stored callback.
 */
package com.ixvovo.lakaffaapp.view

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ixvovo.lakaffaapp.model.local.CardInfoBean
import com.ixvovo.lakaffaapp.viewmodel.CouponCodeVM
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean
import com.ixvovo.mmrmmycoupon.CouponCodeActivity

import config.AppConfigManager

@Route(path = "/app/CustomCouponCodeActivity")
open class CustomCouponCodeActivity : CouponCodeActivity() {

    private lateinit var couponCodeVM: CouponCodeVM
    /**
     * Set only in loadCouponCode and read by the observer, so coupon data must not be delivered
     * before loadCouponCode has run.
     */
    private lateinit var mBarcodeDataCallback: CouponCodeActivity.BarcodeDataCallback

    private fun initViewModel() {
        couponCodeVM = viewModelProvider.get(CouponCodeVM::class.java)
        observeDefaultLiveData(couponCodeVM)

        couponCodeVM.getCouponData().observe(this) {
            val barcodeData = BarcodeDataBean().apply {
                // The QR payload is the whole coupon data object serialized as JSON, not just the
                // coupon number.
                code = Gson().toJson(it)
            }
            couponCode.qrCode = barcodeData
            couponCode.barcodeData = buildBarcodeListFor(it.coupon_no, it.card_info)
            mBarcodeDataCallback.onDataReady()
        }
    }

    /**
     * Builds exactly two entries in order: first the coupon number under a localized label, then
     * the first card info entry, with its key as the label and its value as the code. cardInfos
     * must have at least one element, and any later entries are left out.
     */
    private fun buildBarcodeListFor(couponNo: String, cardInfos: List<CardInfoBean>): ArrayList<BarcodeDataBean> {
        val barcodeDataList = arrayListOf<BarcodeDataBean>()
        barcodeDataList.add(
            BarcodeDataBean().apply {
                topText = getString(AppConfigManager.getInstance().getStringResId("couponcode_couponnumber"))
                code = couponNo
                bottomText = couponNo
            }
        )
        barcodeDataList.add(
            BarcodeDataBean().apply {
                topText = cardInfos[0].key
                code = cardInfos[0].value
                bottomText = cardInfos[0].value
            }
        )
        return barcodeDataList
    }

    override fun loadCouponCode(couponCode: String, barcodeDataCallback: CouponCodeActivity.BarcodeDataCallback) {
        this.mBarcodeDataCallback = barcodeDataCallback
        // couponCodeVM is assigned only in initViewModel, so this override needs onCreate to have
        // run first.
        couponCodeVM.setCouponCode(couponCode)
        couponCodeVM.loadMemberCardNo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }
}
