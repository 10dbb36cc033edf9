package res;

/**
 * Layouts of the transaction history and search result screens.
 */
public abstract class LayoutRes {
    public static int activityTransactionHistory = R.layout.activity_transaction_history;
    public static int item_section_header = R.layout.item_card_cluster_header;
    public static int item_transaction_history = R.layout.item_transaction_search_result;
}
