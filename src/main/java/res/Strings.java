package res;

/**
 * String ids of routes and screen names used by the news and setting screens. They are not final,
 * so any code may reassign them.
 */
public abstract class Strings {
    public static int newsListScreen = R.string.screen_news_list;
    public static int route_main = R.string.route_home;
    /**
     * The term screen the setting home's member void entry hands the member void term to: the
     * member void screen (a term screen that voids on agreement), in the app's own version.
     */
    public static int route_term = R.string.member_route_member_button_18;
    public static int route_intercept = R.string.route_intercept;
    public static int route_service_term_list = R.string.route_service_term_list;
    public static int route_wallet_payment_password = R.string.route_wallet_payment_password;
    public static int route_tappay_payment_password = R.string.route_tappay_payment_password;
    public static int screen_picture_style_cms_page_cover = R.string.screen_picture_style_cms_page_cover;
    public static int route_picture_style_cms_page_list = R.string.route_picture_style_cms_page_list;
    public static int route_picture_style_cms_page = R.string.route_picture_style_cms_page;
}
