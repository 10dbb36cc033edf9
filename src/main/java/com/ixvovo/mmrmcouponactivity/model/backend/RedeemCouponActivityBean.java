package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What one redeem gave the member: the ids of the new coupons (my coupons) and vouchers, and the
 * key/value lines shown on the result screen.
 */
public class RedeemCouponActivityBean {
    private List<Integer> my_coupon_ids;
    private List<Integer> voucher_ids;
    private List<KeyValueBean> meta;

    public List<Integer> getMy_coupon_ids() {
        return my_coupon_ids == null ? new ArrayList<>() : my_coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<>() : voucher_ids;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }
}
