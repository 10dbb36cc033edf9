/*
 * Holds reassignable layout ids for the debug notification and HTTP transaction screens, the
 * coupon fragments, the reward detail, generic recycler lists and brand views.
 */
package res;

/**
 * Layout resource ids. They are not final, so any code may reassign them.
 */
public abstract class LayoutIds {
    /**
     * Debug screens: the notification list plus the HTTP transaction list and detail.
     */
    public static int activity_debug_notification_list = R.layout.activity_debug_notification_list;
    public static int activity_http_transaction_detail = R.layout.activity_http_transaction_detail;
    public static int activity_http_transaction_list = R.layout.activity_http_transaction_list;
    public static int coupon_detail_fragment = R.layout.coupon_detail_fragment;
    public static int coupon_items_fragment = R.layout.coupon_items_fragment;
    public static int coupon_rules_fragment = R.layout.coupon_rules_fragment;
    public static int itemMyCoupon = R.layout.item_my_coupon;
    /**
     * Named contentLayout, but resolves to the my reward detail activity layout.
     */
    public static int contentLayout = R.layout.activity_my_reward_detail;
    /**
     * Two recycler layout variants, told apart only by their n and p suffixes.
     */
    public static int common_recyclerview_n = R.layout.common_recyclerview_n;
    public static int common_recyclerview_p = R.layout.common_recyclerview_p;
    public static int ticket_list_item = R.layout.ticket_list_item;
    /**
     * Brand item, more-information panel and slide menu layouts; their view ids are in ViewIds.
     */
    public static int brandItem = R.layout.brand_item;
    public static int brandMoreInformation = R.layout.brand_more_information;
    public static int brand_slide_menu = R.layout.brand_slide_menu;
}
