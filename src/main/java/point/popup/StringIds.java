package point.popup;

public abstract class StringIds {
    
    /**
     * Raw string resource ids, usable with Context.getString like the ids from getStringResId.
     */
    public static int stringA = 2131887110;
    public static int stringC = 2131887170;
    public static int stringE = 2131887247;
    public static int stringF = 2131887275;
    public static int stringG = 2131887276;
    public static int stringH = 2131887277;
    public static int stringI = 2131887319;
    public static int stringB = 2131887169;
    public static int stringJ = 2131887320;
    public static int stringD = 2131887225;

    /**
     * The network reflect class name handed to AppBootstrap, and the route of the point provider.
     */
    public static int pointApiBaseUrl = com.ixvovo.mmrmbase.R.string.api_client_config;
    public static int pointInfoProviderPath = com.ixvovo.mmrmbase.R.string.route_point_info_provider;
    /**
     * The route PointReflectHandler hands to the login check, opened once the member has logged in.
     */
    public static int loginCheckMessage = com.ixvovo.mmrmbase.R.string.route_my_point;

    public static int myPointDetailPath = com.ixvovo.mmrmbase.R.string.route_my_point_detail;
    public static int myPointScreenName = com.ixvovo.mmrmbase.R.string.my_point_screen_name;

    /**
     * The search result route (a search drawer condition) and the point information route.
     */
    public static int searchResultRoute = com.ixvovo.mmrmbase.R.string.route_point_search_result;
    public static int pointSearchRoute = com.ixvovo.mmrmbase.R.string.route_point_information;
    public static int myPointDetailScreenName = com.ixvovo.mmrmbase.R.string.my_point_detail_screen_name;
}
