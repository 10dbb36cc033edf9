/*
 * Inflates activity_wallet_setting_password without a parent and exposes its logo and FormView.
 * inflate delegates to bind, which resolves both ids from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.ixvovo.wmaformview.FormView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout activity_wallet_setting_password: the payment password setting: logo and form.
 */
public final class ActivityWalletSettingPasswordBinding {

    private final View rootView;
    public final ImageView ivLogo;
    /**
     * Holds the FormView found by wallet_setting_password_form.
     */
    public final FormView recyclerView;

    private ActivityWalletSettingPasswordBinding(View rootView, ImageView ivLogo, FormView recyclerView) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.recyclerView = recyclerView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityWalletSettingPasswordBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_wallet_setting_password, null, false));
    }

    public static ActivityWalletSettingPasswordBinding bind(View rootView) {
        // A missing id leaves only that field null. No check is made that either view was found.
        return new ActivityWalletSettingPasswordBinding(rootView,
                rootView.findViewById(R.id.wallet_setting_password_logo),
                rootView.findViewById(R.id.wallet_setting_password_form));
    }
}
