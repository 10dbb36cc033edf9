/*
 * Holds the coupons and points granted by a reward redemption and turns them into one localized
 * message. The list getters return empty lists in place of null.
 */
package com.ixvovo.mmrmreward.model.backend;

import stream.ListStream;

import config.AppConfigManager;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardRedeemResultBean {

    private List<ObtainCouponsBean> obtain_coupons;
    private List<ObtainPointsBean> obtain_points;

    public List<ObtainCouponsBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<ObtainPointsBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public void setObtain_coupons(List<ObtainCouponsBean> obtain_coupons) {
        this.obtain_coupons = obtain_coupons;
    }

    public void setObtain_points(List<ObtainPointsBean> obtain_points) {
        this.obtain_points = obtain_points;
    }

    /**
     * Formats each title with the quotation template, joins the results with the separator string
     * and fills the joined text into the message template. For example, a coupon A and a point B
     * give message(quote(A) + separator + quote(B)). With no items, the template receives an empty
     * string.
     */
    public String getRedeemResultMessage(Context context) {
        List<String> rewardLists = new ArrayList<>();
        // Coupons are added before points, so their titles come first in the joined text.
        rewardLists.addAll(ListStream.of(getObtain_coupons())
                .map(couponBean -> context.getString(AppConfigManager.getInstance().getStringResId("g_reward_a_obtain_quotation"), couponBean.getTitle()))
                .toList());
        rewardLists.addAll(ListStream.of(getObtain_points())
                .map(pointBean -> context.getString(AppConfigManager.getInstance().getStringResId("g_reward_a_obtain_quotation"), pointBean.getTitle()))
                .toList());
        return context.getString(AppConfigManager.getInstance().getStringResId("g_reward_a_obtain_msg"),
                TextUtils.join(context.getString(AppConfigManager.getInstance().getStringResId("g_reward_a_obtain_seperator")), rewardLists));
    }
}
