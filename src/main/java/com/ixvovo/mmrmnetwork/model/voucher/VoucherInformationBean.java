/*
 * Describes one voucher for display; every getter except the id's turns a missing value into "", a
 * new FeatureImage or a new list.
 */
package com.ixvovo.mmrmnetwork.model.voucher;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A voucher: title, image, total, usable duration and the brands it belongs to.
 */
public class VoucherInformationBean {
    private int voucher_id;
    private String title;
    private FeatureImage feature_image;
    /**
     * total and duration are kept as the server's text and not parsed.
     */
    private String total;
    private String duration;
    private List<Integer> brand_ids;

    public int getVoucher_id() {
        return voucher_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * The replacement image or brand list is built anew on each call and not kept, so edits to it
     * are lost.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public List<Integer> getBrand_ids() {
        return brand_ids == null ? new ArrayList<>() : brand_ids;
    }
}
