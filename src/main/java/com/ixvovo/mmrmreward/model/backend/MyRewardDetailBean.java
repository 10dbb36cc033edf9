/*
 * Holds the detail of one redeemed reward, with field names matching the backend's snake_case
 * keys. Getters never return null: they return an empty string or a fresh empty list instead. Two
 * helpers turn the coupon and point lists into id lists.
 */
package com.ixvovo.mmrmreward.model.backend;

import stream.ListStream;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyRewardDetailBean {

    private String expired_datetime;
    private List<KeyValueBean> meta;
    /**
     * This is a primitive, so it reads 0 when the backend omits it rather than null.
     */
    private int my_reward_id;
    private List<ObtainCouponsBean> obtain_coupons;
    private List<ObtainPointsBean> obtain_points;
    private String redeem_datetime;
    private String remark;
    private String status;
    private String subtitle;
    private String title;

    public String getExpired_datetime() {
        // Null is read as an empty string, and every String getter here follows the same rule.
        return expired_datetime == null ? "" : expired_datetime;
    }

    public List<KeyValueBean> getMeta() {
        // When meta is null a new ArrayList is returned, so adding to it does not change this
        // bean. A non-null list is returned as the stored reference.
        return meta == null ? new ArrayList<>() : meta;
    }

    public int getMy_reward_id() {
        return my_reward_id;
    }

    /**
     * Maps each obtained coupon to its coupon id in list order; for example, coupons with ids 4
     * and 9 give [4, 9]. Because getObtain_coupons never returns null, a missing list gives an
     * empty result.
     */
    public List<Integer> getObtainCouponIdList() {
        return ListStream.of(getObtain_coupons())
                .map(ObtainCouponsBean::getCoupon_id)
                .toList();
    }

    /**
     * Works the same way for points: each obtained point becomes its point id in order, and a
     * missing list gives an empty list.
     */
    public List<Integer> getObtainPointsIdList() {
        return ListStream.of(getObtain_points())
                .map(ObtainPointsBean::getPoint_id)
                .toList();
    }

    public List<ObtainCouponsBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<ObtainPointsBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public String getRedeem_datetime() {
        return redeem_datetime == null ? "" : redeem_datetime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setExpired_datetime(String expired_datetime) {
        this.expired_datetime = expired_datetime;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setMy_reward_id(int my_reward_id) {
        this.my_reward_id = my_reward_id;
    }

    public void setObtain_coupons(List<ObtainCouponsBean> obtain_coupons) {
        this.obtain_coupons = obtain_coupons;
    }

    public void setObtain_points(List<ObtainPointsBean> obtain_points) {
        this.obtain_points = obtain_points;
    }

    public void setRedeem_datetime(String redeem_datetime) {
        this.redeem_datetime = redeem_datetime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
