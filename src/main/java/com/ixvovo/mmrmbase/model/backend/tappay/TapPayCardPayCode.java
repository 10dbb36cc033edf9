/*
 * Holds a payment barcode and its remaining refresh time as strings, with helpers that turn the
 * duration into whole seconds and a minutes:seconds label.
 */
package com.ixvovo.mmrmbase.model.backend.tappay;

import java.util.Locale;

@SuppressWarnings("unused")
public class TapPayCardPayCode {

    private String barcode;
    private String duration;

    /**
     * 條碼
     */
    public String getBarcode() {
        return barcode == null ? "" : barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * 條碼更新剩餘時間
     */
    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * 以秒計數的duration integer
     */
    public int getIntDuration() {
        int retValue = 0;
        try {
            // Parses the raw field, not getDuration, so both null and non-numeric text raise
            // NumberFormatException, and the method returns 0.
            retValue = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * 取得要顯示的時間字串
     * 格式: 分:秒
     */
    public String getShowDuration() {
        int totalSeconds = getIntDuration();
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // Each part is padded with spaces to width 2, not zeros: 125 seconds gives minutes 2 and
        // seconds 5, shown as " 2: 5".
        return String.format(Locale.getDefault(), "%2d:%2d", minutes, seconds);
    }
}
