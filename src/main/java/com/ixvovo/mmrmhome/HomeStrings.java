/*
 * Holds non-final int string resource ids, so any code may reassign them at runtime.
 * HomeButtonIdManager resolves the route ids with Context.getString and passes the resulting path
 * to ARouter or to LoginChecker.
 */
package com.ixvovo.mmrmhome;

/**
 * The type Home strings.
 */
public abstract class HomeStrings {


    public static int homeStringBrandHomeRoute = 2131887244;

    public static int homeStringCouponActivityListRoute = 2131887247;

    public static int homeStringCouponDetailRoute = 2131887248;

    public static int homeStringRouteD = 2131887249;

    /**
     * Target of every unknown button id in the three HomeButtonIdManager click handlers. Each
     * handler adds is_intercept, a surface code and the unknown id.
     */
    public static int homeStringInterceptRoute = 2131887250;

    public static int homeStringMemberHomeRoute = 2131887254;

    public static int homeStringMemberLevelRoute = 2131887256;


    /**
     * This id and the fusion id are the two menu routes that button 11 chooses between, based on
     * whether the configured menu list style is "discrete" or "fusion".
     */
    public static int homeStringDiscreteStyle = 2131887258;

    public static int homeStringFusionStyle = 2131887259;

    public static int homeStringRouteJ = 2131887260;

    public static int homeStringRouteK = 2131887263;

    public static int homeStringRouteM = 2131887269;

    public static int homeStringMyCouponRoute = 2131887270;

    public static int homeStringNewsListRoute = 2131887273;

    public static int homeStringPointActivityListRoute = 2131887277;

    public static int homeStringRouteL = 2131887268;

    public static int homeStringMyPointDetailRoute = 2131887276;

    public static int homeStringServiceHomeRoute = 2131887281;

    public static int homeStringMyRewardListRoute = 2131887280;

    public static int homeStringServiceTermsRoute = 2131887282;

    public static int homeStringSettingHomeRoute = 2131887283;

    public static int homeStringRouteV = 2131887284;

    public static int homeStringStoreRoute = 2131887289;

    public static int homeStringTransactionRoute = 2131887304;

    public static int homeStringRouteY = 2131887305;

    public static int homeStringRouteZ = 2131887313;

    /**
     * Screen name MainActivity reports to analytics on every resume.
     */
    public static int homeStringGaScreen = com.ixvovo.mmrmbase.R.string.home_ga_screen;
}
