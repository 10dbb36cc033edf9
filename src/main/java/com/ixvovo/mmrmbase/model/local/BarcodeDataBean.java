package com.ixvovo.mmrmbase.model.local;

/**
 * One code to show: the encoded text, the texts above and below it, and its barcode type
 * ("type_39", "type_93" or "type_128"; Code 128 unless set).
 */
public class BarcodeDataBean {
    private String code;
    private String topText;
    private String bottomText;
    private String barcodeType = "type_128";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getBarcodeType() {
        return barcodeType;
    }
}
