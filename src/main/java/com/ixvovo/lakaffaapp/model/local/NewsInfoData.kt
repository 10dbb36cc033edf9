package com.ixvovo.lakaffaapp.model.local

import com.ixvovo.mmrmnetwork.model.LinkBlockBean

/**
 * 最新消息項目資訊
 *
 */
data class NewsInfoData(
    val url: String,
    val title: String,
    val linkBlockBean: LinkBlockBean,
    val brandIconUrl: String,
    val label: String
)
