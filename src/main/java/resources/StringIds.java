/*
 * Six fixed int values and fourteen fields copying this package's R.string IDs for labels, menu
 * titles, dialog buttons and a saved toast.
 */
package resources;

public abstract class StringIds {
    public static int res_7f06002c = 2131099692;
    public static int res_7f06002d = 2131099693;
    public static int res_7f06002e = 2131099694;
    public static int res_7f06002f = 2131099695;
    public static int res_7f060032 = 2131099698;
    public static int res_7f0603b3 = 2131100595;

    /**
     * Strings looked up by name.
     */
    public static int build_type_label = R.string.build_type_label;
    public static int device_label = R.string.device_label;
    public static int info_format = R.string.info_format;
    public static int input_title = R.string.input_title;
    public static int menu_app_details = R.string.menu_app_details;
    public static int menu_http_log = R.string.menu_http_log;
    public static int menu_input = R.string.menu_input;
    public static int menu_notifications = R.string.menu_notifications;
    public static int menu_reset = R.string.menu_reset;
    public static int negative = R.string.negative;
    public static int positive = R.string.positive;
    public static int saved_toast = R.string.saved_toast;
    public static int version_label = R.string.version_label;
    /**
     * homeRoutePath maps to route_home, the only route entry in this class.
     */
    public static int homeRoutePath = R.string.route_home;
}
