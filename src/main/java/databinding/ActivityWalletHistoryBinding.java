/*
 * Inflates activity_wallet_history without a parent and exposes its refresh layout and its list.
 * inflate delegates to bind, which looks up both views by id from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout activity_wallet_history: a card's transaction history with pull to refresh.
 */
public final class ActivityWalletHistoryBinding {

    private final View rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    private ActivityWalletHistoryBinding(View rootView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWalletHistoryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallet_history, null, false));
    }

    public static ActivityWalletHistoryBinding bind(View rootView) {
        // findViewById searches the whole subtree, so the recycler is found whether or not it sits
        // inside the refresh layout. Either field is null if its id is missing.
        return new ActivityWalletHistoryBinding(rootView,
                rootView.findViewById(R.id.wallet_history_refresh),
                rootView.findViewById(R.id.wallet_history_recycler));
    }
}
