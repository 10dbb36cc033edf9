package com.ixvovo.lakaffaapp.model.local

/**
 * 會員-資訊畫面顯示資訊
 *
 */
data class MemberInfoData(
    val pointAmount: String,
    val couponAmount: String
)
