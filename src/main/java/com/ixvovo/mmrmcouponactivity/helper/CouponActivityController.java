package com.ixvovo.mmrmcouponactivity.helper;

/**
 * Process-wide flag: set when a redeem has changed what the coupon activity list shows; the list
 * clears it and reloads on its next resume.
 */
public class CouponActivityController {
    public static boolean COUPON_ACTIVITY_LIST_REFRESH = false;
}
