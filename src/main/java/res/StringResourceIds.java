package res;

/**
 * String resource ids of the brand module. BrandResourceChecker reads every public field of this
 * class through reflection.
 */
public abstract class StringResourceIds {
    public static int apiClientConfig = R.string.api_client_config;
    public static int brandInfoProviderPath = R.string.route_brand_info_provider;
}
