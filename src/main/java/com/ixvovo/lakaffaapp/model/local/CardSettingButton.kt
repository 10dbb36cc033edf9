package com.ixvovo.lakaffaapp.model.local

/**
 * 條碼設定項目
 *
 */
data class CardSettingButton (
    val title: String,    // 標題
    val image: Int   // 圖片
)
