package com.ixvovo.mmrmbase.model.backend.pointactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A point activity: how it is redeemed ("redeem_code", "free"), its period, status and the points
 * it gives.
 */
public class PointActivityInformationBean {
    private int point_activity_id;
    private int brand_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private List<KeyValueBean> meta;
    private String status;
    private String redeem_type;
    private String start_datetime;
    private String end_datetime;
    private List<ObtainPointBean> obtain_points;
    private transient String redeemTypeName;

    public int getPoint_activity_id() {
        return point_activity_id;
    }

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

    public List<ObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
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
