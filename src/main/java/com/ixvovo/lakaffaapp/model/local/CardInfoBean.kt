package com.ixvovo.lakaffaapp.model.local

/**
 * 條碼基本資訊
 *
 */
data class CardInfoBean (
    val key: String,
    val value: String
)
