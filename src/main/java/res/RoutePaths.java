package res;

/**
 * ARouter paths and screen names as string resources; read with getString.
 */
public abstract class RoutePaths {
    public static int myCouponList = R.string.route_my_coupon;
    public static int couponDetail = R.string.route_my_coupon_detail;
    public static int couponActivity = R.string.route_coupon_activity;
    public static int termPage = R.string.route_term;
    public static int myCouponScreen = R.string.ga_screen_mycoupon_list;
    public static int afterVerifyRoute = R.string.member_route_after_mobile_verify;
}
