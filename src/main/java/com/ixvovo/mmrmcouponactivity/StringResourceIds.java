/*
 * Holds string resource IDs as public static ints: fixed values set in a static block plus IDs
 * taken from the base module's R.string. Several of these strings hold ARouter route paths, which
 * screens resolve with getString and pass to ARouter.build.
 */
package com.ixvovo.mmrmcouponactivity;

public abstract class StringResourceIds {
  public static int stringId7f1200cf;
  public static int activityListRoute;
  public static int myCouponListRoute;
  public static int myCouponDetailRoute;
  public static int stringId7f1204b7;
  public static int stringId7f1204cc;
  public static int stringId7f1204cd;
  public static int stringId7f1204d0;
  public static int stringId7f12048d;
  public static int stringId7f12048e;

  static {
    // The static block assigns in a different order than the fields are declared; each field is
    // set exactly once there, so the order has no effect.
    stringId7f1200cf = 2131886287;
    stringId7f12048d = 2131887245;
    stringId7f12048e = 2131887246;
    // Resolved and routed to by navigateToActivityList, as myCouponListRoute is by
    // navigateToMyCouponList and myCouponDetailRoute by navigateToMyCouponDetail.
    activityListRoute = 2131887247;
    myCouponListRoute = 2131887270;
    myCouponDetailRoute = 2131887271;
    stringId7f1204b7 = 2131887287;
    stringId7f1204cc = 2131887308;
    stringId7f1204cd = 2131887309;
    stringId7f1204d0 = 2131887312;
  }
    public static int couponActivityListScreenName = com.ixvovo.mmrmbase.R.string.ga_screen_coupon_activity_list;
    public static int redeemResultRoute = com.ixvovo.mmrmbase.R.string.route_coupon_redeem_result;
    public static int couponActivityDetailRoute = com.ixvovo.mmrmbase.R.string.route_coupon_activity_detail;
    public static int gaScreenName = com.ixvovo.mmrmbase.R.string.ga_screen_coupon_activity_detail;
    public static int couponDetailScreenName = com.ixvovo.mmrmbase.R.string.ga_screen_coupon_detail;
    public static int applicableStoreRoutePath = com.ixvovo.mmrmbase.R.string.route_coupon_applicable_store;
    public static int couponDetailRoute = com.ixvovo.mmrmbase.R.string.mission_coupon_detail_route;
}
