/*
 * Binds one wallet card row, created either by inflate against a parent or by bind on an existing
 * root. bind looks up the container, logo, number and issuer views by id, and the constructor
 * stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout item_wallet_card: one card of the wallet card list: logo, masked number and issuer.
 */
public final class ItemWalletCardBinding {

    private final View rootView;
    /**
     * Found by wallet_card_container, so it may be the root or a child, since findViewById also
     * matches the root view itself when the id is on it.
     */
    public final LinearLayout cardContainer;
    public final ImageView cardLogo;
    public final TextView cardNumber;
    public final TextView cardIssuer;

    private ItemWalletCardBinding(View rootView, LinearLayout cardContainer, ImageView cardLogo, TextView cardNumber, TextView cardIssuer) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.cardLogo = cardLogo;
        this.cardNumber = cardNumber;
        this.cardIssuer = cardIssuer;
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemWalletCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for addView. The row already has the
        // parent's layout params from being inflated against it.
        View root = inflater.inflate(R.layout.item_wallet_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWalletCardBinding bind(View rootView) {
        return new ItemWalletCardBinding(rootView,
                rootView.findViewById(R.id.wallet_card_container),
                rootView.findViewById(R.id.wallet_card_logo),
                rootView.findViewById(R.id.wallet_card_number),
                rootView.findViewById(R.id.wallet_card_issuer));
    }
}
