package com.ixvovo.lakaffaapp.model.local

/**
 * 優惠券使用畫面資訊
 *
 */
data class CouponCodeData(
    var card_info: List<CardInfoBean>,
    var coupon_no: String
    )
