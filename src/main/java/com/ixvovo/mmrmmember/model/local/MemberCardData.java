/*
 * Holds display values for the member card dialog, filled by setters and read back by getters; it
 * makes no network calls and does no formatting.
 */
package com.ixvovo.mmrmmember.model.local;

import com.ixvovo.mmrmbase.model.local.BarcodeData;

/**
 * What the member card dialog shows: name, level, photo, carrier number, the barcodes and which
 * barcode type (1 linear, 2 QR code) is on screen.
 */
public class MemberCardData {
    private String title;
    private String subtitle;
    private String photoImageUrl;
    /**
     * Has a setter only, so the carrier number cannot be read back through this class.
     */
    private String carrierNo;
    /**
     * All barcode values arrive as one BarcodeData, and barcodeViewType picks which of them is
     * shown.
     */
    private BarcodeData barcodeData;
    /**
     * Stays 0 until it is set, which is neither 1 nor 2.
     */
    private int barcodeViewType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPhotoImageUrl() {
        return photoImageUrl;
    }

    public void setPhotoImageUrl(String photoImageUrl) {
        this.photoImageUrl = photoImageUrl;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public BarcodeData getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(BarcodeData barcodeData) {
        this.barcodeData = barcodeData;
    }

    public int getBarcodeViewType() {
        return barcodeViewType;
    }

    public void setBarcodeViewType(int barcodeViewType) {
        this.barcodeViewType = barcodeViewType;
    }
}
