/*
 * Holds reassignable view ids for the transaction history list, the coupon item views and a set of
 * generic row views.
 */
package res;

/**
 * View ids of the transaction lists and the coupon list.
 */
public abstract class IdRes {
    /**
     * Unlike Ids.recyclerView and ViewIds.recyclerView, this resolves to the transaction history
     * list.
     */
    public static int recyclerView = R.id.transaction_history_recycler_view;
    public static int swipeRefreshLayout = R.id.transaction_history_swipe_refresh;
    public static int couponContainer = R.id.couponContainer;
    public static int couponImage = R.id.couponImage;
    public static int couponDescription = R.id.couponDescription;
    public static int couponMaskFrame = R.id.couponMaskFrame;
    /**
     * Generic ids; root_layout here is a different resource from Ids.root_layout.
     */
    public static int root_layout = R.id.root_layout;
    public static int icon = R.id.icon;
    public static int title = R.id.title;
    public static int amount = R.id.amount;
    public static int form_view = R.id.form_view;
}
