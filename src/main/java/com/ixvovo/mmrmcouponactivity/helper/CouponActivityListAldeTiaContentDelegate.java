package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;

/**
 * Loads the point switcher entries of the coupon activity list and reports them to the listener.
 */
public interface CouponActivityListAldeTiaContentDelegate {
    void getPointSwitchData(Context context, CouponActivityPointSwitchContentListener listener);
}
