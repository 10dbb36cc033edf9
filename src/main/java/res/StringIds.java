/*
 * Holds reassignable string ids for link actions, coupon labels, tab titles, routes and the
 * notification channel.
 */
package res;

/**
 * String resource ids. They are not final, so any code may reassign them.
 */
public abstract class StringIds {
    /**
     * Action labels and the clipboard confirmation; no_app_found and no_available_actions below
     * cover a failed action and an empty action list.
     */
    public static int action_copy = R.string.action_copy;
    public static int action_open_link = R.string.action_open_link;
    public static int action_open_secondary_link = R.string.action_open_secondary_link;
    public static int copied_to_clipboard = R.string.copied_to_clipboard;
    public static int coupon_detail_lbl_amount = R.string.coupon_detail_lbl_amount;
    public static int coupon_lbl_status_used = R.string.coupon_lbl_status_used;
    public static int coupon_lbl_value_can_add = R.string.coupon_lbl_value_can_add;
    public static int coupon_lbl_value_useless = R.string.coupon_lbl_value_useless;
    public static int no_app_found = R.string.no_app_found;
    public static int no_available_actions = R.string.no_available_actions;
    public static int tab_overview = R.string.tab_overview;
    public static int tab_request = R.string.tab_request;
    public static int tab_response = R.string.tab_response;
    /**
     * Route strings read with getString. rewardListRoute shares its resource with
     * rewardres.StringIds.redeemResultRoute, and couponDetailRoute shares its resource with
     * RoutePaths.couponDetail.
     */
    public static int couponDetailRoute = R.string.route_my_coupon_detail;
    public static int pointDetailRoute = R.string.route_my_point_detail;
    public static int rewardListRoute = R.string.route_my_reward;
    /**
     * On Android 8 and later, a notification posted to a channel id that was never created is not
     * shown.
     */
    public static int notification_channel_id = R.string.notification_channel_id;
    public static int notification_title = R.string.notification_title;
}
