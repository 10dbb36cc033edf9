package com.ixvovo.mmrmcouponactivity;

/**
 * View ids of the coupon activity list screen. They are not final, so any code may reassign them.
 */
public abstract class ViewIds {
    public static int couponListToolbar = com.ixvovo.mmrmbase.R.id.couponListToolbar;
    public static int couponRecyclerView = com.ixvovo.mmrmbase.R.id.couponRecyclerView;
    public static int swipeRefreshLayout = com.ixvovo.mmrmbase.R.id.swipeRefreshLayout;
    public static int expiredCouponText = com.ixvovo.mmrmbase.R.id.expiredCouponText;
}
