/*
 * Wraps the wallet_auth_password layout. Both inflate and bind look up the form and the
 * forgot-password text by id and pass them to the private constructor, so an inflated layout and
 * an existing view are bound the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.ixvovo.wmaformview.FormView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout wallet_auth_password: the payment password check: form and forgot-password link.
 */
public final class WalletAuthPasswordBinding {

    private final View rootView;
    public final FormView formList;
    public final TextView forgotPassword;

    private WalletAuthPasswordBinding(View rootView, FormView formList, TextView forgotPassword) {
        this.rootView = rootView;
        this.formList = formList;
        this.forgotPassword = forgotPassword;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and binds the result; there is no overload that attaches to a
     * container.
     */
    public static WalletAuthPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallet_auth_password, null, false));
    }

    public static WalletAuthPasswordBinding bind(View rootView) {
        return new WalletAuthPasswordBinding(rootView,
                rootView.findViewById(R.id.wallet_auth_password_form),
                rootView.findViewById(R.id.wallet_auth_password_forgot));
    }
}
