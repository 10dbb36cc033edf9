package com.ixvovo.mmrmbase.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What coupon and point activities share: brand, title, content, image, meta, status, how the
 * activity is redeemed and its period.
 */
public class ActivityInformationBean {
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private List<KeyValueBean> meta;
    private String status;
    private String redeem_type;
    private String start_datetime;
    private String end_datetime;
    private transient String redeemTypeName;

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    /**
     * The display name of the redeem type, set by the screen from its provider; not part of the
     * JSON.
     */
    public String getRedeemTypeName() {
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
