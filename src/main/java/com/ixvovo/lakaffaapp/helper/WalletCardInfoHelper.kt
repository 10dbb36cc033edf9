/*
 * Maps a masked card number to a background color and a logo by its first digit: 3 gives JCB, 2 or
 * 5 Mastercard and 4 Visa.
 */
package com.ixvovo.lakaffaapp.helper

import res.R

object WalletCardInfoHelper {
    private const val JCB = "3"
    private const val VISA = "4"
    private const val MASTER1 = "2"
    private const val MASTER2 = "5"

    /**
     * 取得信用卡卡片
     *
     * @param maskedPan 卡號
     * @return 信用卡卡片背景資源
     */
    fun getCardBackground(maskedPan: String): Int {
        // Only the leading digit is checked, so 5123 gives the master background, while a number
        // starting with 6 falls through to img_card_background_other.
        return if (maskedPan.startsWith(JCB)) {
            R.color.img_card_background_jcb
        } else if (maskedPan.startsWith(MASTER1) || maskedPan.startsWith(MASTER2)) {
            R.color.img_card_background_master
        } else if (maskedPan.startsWith(VISA)) {
            R.color.img_card_background_visa
        } else {
            R.color.img_card_background_other
        }
    }

    /**
     * 取得信用卡 Logo
     *
     * @param maskedPan 卡號
     * @return 信用卡 Logo icon 資源
     */
    fun getCardLogo(maskedPan: String): Int {
        // Unlike getCardBackground there is no fallback drawable: an unmatched prefix returns 0,
        // which is not a valid resource id, so callers need to check it before use.
        var result = 0
        if (maskedPan.startsWith(JCB)) {
            result = R.drawable.img_card_logo_jcb
        } else if (maskedPan.startsWith(MASTER1) || maskedPan.startsWith(MASTER2)) {
            result = R.drawable.img_card_logo_master
        } else if (maskedPan.startsWith(VISA)) {
            result = R.drawable.img_card_logo_visa
        }
        return result;
    }
}
