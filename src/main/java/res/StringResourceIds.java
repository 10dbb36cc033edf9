/*
 * Each id resolves to a route path, screen name or config string of the brand module, and several
 * fields share one resource.
 */
package res;

/**
 * String resource ids of the brand module. BrandResourceChecker reads every public field of this
 * class through reflection.
 */
public abstract class StringResourceIds {
    /**
     * Same resource as ResourceStringIds.setWhiteListDatetime in the my-coupon module.
     */
    public static int apiClientConfig = R.string.api_client_config;
    public static int brandInfoProviderPath = R.string.route_brand_info_provider;
    public static int brandHomeScreenName = R.string.brand_home_screen_name;
    /**
     * This resource name uses the router_ prefix, unlike the route_ prefix of its neighbours.
     */
    public static int brandStorePath = R.string.router_store_store;
    public static int menuListDiscretePath = R.string.route_home_menu_discrete;
    public static int menuListFusionPath = R.string.route_home_menu_fusion;
    /**
     * brandActivityPath and couponActivityListRoute both start as route_coupon_activity, so the
     * reflective check reads that resource twice.
     */
    public static int brandActivityPath = R.string.route_coupon_activity;
    public static int brandEdmPath = R.string.route_edm;
    public static int brandShopPath = R.string.route_shop;
    public static int interceptRoutePath = R.string.route_intercept;
    /**
     * Separate standard and simple store detail routes.
     */
    public static int standardStoreDetailRoute = R.string.route_standard_store_detail;
    public static int simpleStoreDetailRoute = R.string.route_simple_store_detail;
    public static int couponActivityDetailRoute = R.string.route_coupon_activity_detail;
    public static int couponActivityListRoute = R.string.route_coupon_activity;
    public static int newsListRoute = R.string.route_news;
    public static int pointActivityDetailRoute = R.string.route_point_activity_detail;
    public static int pointActivityListRoute = R.string.route_point_activity;
}
