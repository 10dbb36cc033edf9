package res;

/**
 * String resource ids of the transaction module. TransactionResourceChecker reads every public
 * field of this class through reflection.
 */
public abstract class StringRes {
    /**
     * The network reflect class name handed to the transaction API's AppConfig.
     */
    public static int a = R.string.network_reflect_class;
    public static int transactionHistoryScreenName = R.string.transaction_history_screen_name;
    public static int transactionSearchResultRoute = R.string.route_transaction_search_result;
    public static int transactionDetailRoute = R.string.route_transaction_record;
}
