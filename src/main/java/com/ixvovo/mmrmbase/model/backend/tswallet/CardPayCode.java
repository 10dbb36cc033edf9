/*
 * Carries the payment-code details for one card as strings, and each getter returns an empty
 * string in place of null. The duration string is also exposed as whole seconds, and
 * getShowDuration builds its minutes:seconds label from that seconds value, so a bad duration
 * shows as zero time.
 */
package com.ixvovo.mmrmbase.model.backend.tswallet;

import java.util.Locale;

/**
 * 卡片的付款條碼資訊
 *
 */
@SuppressWarnings("unused")
public class CardPayCode {
    private String card_number;
    private String bank_name;
    private String cobranded;
    private String barcode;
    private String transaction_number;
    private String duration;

    /**
     * 取得卡號
     *
     * @return 卡號
     */
    public String getCard_number() {
        return card_number == null ? "" : card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    /**
     * 取得卡片品牌名稱
     *
     * @return 卡片品牌名稱
     */
    public String getBank_name() {
        return bank_name == null ? "" : bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * 取得卡片聯名品牌名稱
     *
     * @return 卡片聯名品牌名稱
     */
    public String getCobranded() {
        return cobranded == null ? "" : cobranded;
    }

    public void setCobranded(String cobranded) {
        this.cobranded = cobranded;
    }

    /**
     * 取得卡片付款條碼
     *
     * @return 卡片付款條碼
     */
    public String getBarcode() {
        return barcode == null ? "" : barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * 取得交易序號
     *
     * @return 交易序號
     */
    public String getTransaction_number() {
        return transaction_number == null ? "" : transaction_number;
    }

    public void setTransaction_number(String transaction_number) {
        this.transaction_number = transaction_number;
    }

    /**
     * 條碼更新剩餘時間
     *
     * @return 空字串:無 other: 有
     */
    public String getDuration() {
        // An empty result covers both a duration that was never set and one set to null.
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 以秒計數的duration integer
     *
     * @return 如果getDuration的String非有效數字字串會回傳0
     */
    public int getIntDuration() {
        int retValue = 0;
        try {
            // For "90" this returns 90; for null, "" or "1.5", parseInt throws
            // NumberFormatException, the stack trace is printed, and 0 is returned.
            retValue = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * 取得要顯示的時間字串
     * 格式: 分:秒
     *
     * @return 要顯示的時間字串
     */
    public String getShowDuration() {
        // A duration that fails to parse becomes 0 here and is shown as " 0: 0".
        int totalSeconds = getIntDuration();
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // For 75 seconds: 75 % 60 = 15 and 75 / 60 = 1, formatted with space padding to width 2 as
        // " 1:15".
        return String.format(Locale.getDefault(), "%2d:%2d", minutes, seconds);
    }
}
