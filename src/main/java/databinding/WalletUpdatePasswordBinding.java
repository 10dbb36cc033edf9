/*
 * Wraps the wallet_update_password layout: bind looks up the password form and the reset-link text
 * by id and passes them to the private constructor, while inflate inflates without a parent and
 * reuses bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.ixvovo.wmaformview.FormView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout wallet_update_password: the payment password update: form and reset link.
 */
public final class WalletUpdatePasswordBinding {

    private final View rootView;
    /**
     * Null when the layout has no wallet_update_password_form view.
     */
    public final FormView formRecyclerView;
    public final TextView resetPasswordView;

    private WalletUpdatePasswordBinding(View rootView, FormView formRecyclerView, TextView resetPasswordView) {
        this.rootView = rootView;
        this.formRecyclerView = formRecyclerView;
        this.resetPasswordView = resetPasswordView;
    }

    public View getRoot() {
        return rootView;
    }

    public static WalletUpdatePasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallet_update_password, null, false));
    }

    /**
     * Accepts any view containing these ids, so an existing tree can be bound without inflating
     * again.
     */
    public static WalletUpdatePasswordBinding bind(View rootView) {
        return new WalletUpdatePasswordBinding(rootView,
                rootView.findViewById(R.id.wallet_update_password_form),
                rootView.findViewById(R.id.wallet_update_password_reset));
    }
}
