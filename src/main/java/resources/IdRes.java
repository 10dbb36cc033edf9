package resources;

/**
 * View ids of the my-coupon list screen. They are not final, so any code may reassign them.
 */
public abstract class IdRes {
    public static int tabLayout = R.id.tabLayout;
    public static int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static int recyclerView = R.id.recyclerView;
    public static int emptyView = R.id.emptyView;
    public static int moreCouponImage = R.id.moreCouponImage;
    public static int moreCouponText = R.id.moreCouponText;
}
