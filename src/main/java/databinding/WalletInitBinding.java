package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout wallet_init: the wallet start screen (its steps show as dialogs).
 */
public final class WalletInitBinding {

    private final View rootView;

    private WalletInitBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static WalletInitBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallet_init, null, false));
    }

    public static WalletInitBinding bind(View rootView) {
        return new WalletInitBinding(rootView);
    }
}
