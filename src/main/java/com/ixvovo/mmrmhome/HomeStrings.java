package com.ixvovo.mmrmhome;

/**
 * The type Home strings.
 */
public abstract class HomeStrings {


    /**
     * Callers resolve these ids with Context.getString and use the resulting text as an ARouter
     * path or as a LoginChecker target.
     */
    public static int homeStringMainRoute = 2131887244;

    public static int homeStringRouteB = 2131887247;

    public static int homeStringRouteC = 2131887248;

    public static int homeStringRouteD = 2131887249;

    /**
     * Every button id that a dispatcher does not recognize is sent to this route.
     */
    public static int homeStringInterceptRoute = 2131887250;

    public static int homeStringLoginRouteF = 2131887254;

    public static int homeStringRouteG = 2131887256;


    /**
     * Chosen when the app config menu list style is "discrete"; the next entry is chosen for
     * "fusion".
     */
    public static int homeStringDiscreteStyle = 2131887258;

    public static int homeStringFusionStyle = 2131887259;

    public static int homeStringRouteJ = 2131887260;

    public static int homeStringRouteK = 2131887263;

    public static int homeStringRouteM = 2131887269;

    public static int homeStringRouteN = 2131887270;

    public static int homeStringRouteO = 2131887273;

    public static int homeStringRouteQ = 2131887277;

    public static int homeStringRouteL = 2131887268;

    public static int homeStringRouteP = 2131887276;

    public static int homeStringRouteS = 2131887281;

    public static int homeStringRouteR = 2131887280;

    public static int homeStringRouteT = 2131887282;

    public static int homeStringRouteU = 2131887283;

    public static int homeStringRouteV = 2131887284;

    public static int homeStringRouteW = 2131887289;

    public static int homeStringRouteX = 2131887304;

    public static int homeStringRouteY = 2131887305;

    public static int homeStringRouteZ = 2131887313;

    /**
     * Screen name MainActivity reports to analytics on every resume.
     */
    public static int homeStringGaScreen = com.ixvovo.mmrmbase.R.string.home_ga_screen;
}
