package resources;

/**
 * String resource ids of the my-coupon module. MyCouponResourceChecker reads every public field of
 * this class through reflection.
 */
public abstract class ResourceStringIds {
    /**
     * The network reflect class name handed to MyCouponApiSetup at app creation.
     */
    public static int setWhiteListDatetime = R.string.api_client_config;
    public static int baseMyCouponProvider = R.string.route_my_coupon_info_provider;
}
