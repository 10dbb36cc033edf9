package com.ixvovo.lakaffaapp.model.local

/**
 * 會員原廢信箱資訊
 *
 */
data class MemberVoidEmailData(
    val address: String,
    val subject: String,
    val content: String
)
