/*
 * Inflates activity_wallet_card_list without a parent and exposes its RecyclerView. inflate
 * delegates to bind, so an existing root can be bound the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout activity_wallet_card_list: the wallet card list.
 */
public final class ActivityWalletCardListBinding {

    private final View rootView;
    public final RecyclerView recyclerView;

    private ActivityWalletCardListBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWalletCardListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallet_card_list, null, false));
    }

    public static ActivityWalletCardListBinding bind(View rootView) {
        // The field is null if the layout has no wallet_card_list_recycler id. No adapter or
        // layout manager is set here, so that is left to the caller.
        return new ActivityWalletCardListBinding(rootView,
                rootView.findViewById(R.id.wallet_card_list_recycler));
    }
}
