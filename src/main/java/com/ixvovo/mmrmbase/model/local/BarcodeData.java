package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The codes of a card or coupon: one QR code and any number of linear barcodes.
 */
public class BarcodeData {
    private BarcodeDataBean qrCode;
    private List<BarcodeDataBean> barcodeData;

    /**
     * Unset gives a new, empty BarcodeDataBean.
     */
    public BarcodeDataBean getQrCode() {
        return qrCode == null ? new BarcodeDataBean() : qrCode;
    }

    public void setQrCode(BarcodeDataBean qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * A missing list yields a new empty list on each call.
     */
    public List<BarcodeDataBean> getBarcodeData() {
        return barcodeData == null ? new ArrayList<>() : barcodeData;
    }

    public void setBarcodeData(List<BarcodeDataBean> barcodeData) {
        this.barcodeData = barcodeData;
    }
}
