/*
 * Inflates activity_wallet_reset_password without a parent and exposes its logo image and
 * FormView. inflate delegates to bind, which resolves both ids from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.ixvovo.wmaformview.FormView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout activity_wallet_reset_password: the payment password reset: logo and form.
 */
public final class ActivityWalletResetPasswordBinding {

    private final View rootView;
    public final ImageView logoImage;
    public final FormView formList;

    private ActivityWalletResetPasswordBinding(View rootView, ImageView logoImage, FormView formList) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.formList = formList;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWalletResetPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallet_reset_password, null, false));
    }

    public static ActivityWalletResetPasswordBinding bind(View rootView) {
        // Each lookup is independent, so a missing id nulls only that field. Nothing here checks
        // that the views were found.
        return new ActivityWalletResetPasswordBinding(rootView,
                rootView.findViewById(R.id.wallet_reset_password_logo),
                rootView.findViewById(R.id.wallet_reset_password_form));
    }
}
