/*
 * Wraps the wallet_terms layout: bind resolves the container, scroll view, web view and button by
 * id in one place and hands them to the private constructor, while inflate only inflates without a
 * parent and calls bind. The fields are final, so a binding keeps pointing at the views found when
 * it was made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout wallet_terms: the wallet terms: the web content in a scroll view and the agree button.
 */
public final class WalletTermsBinding {

    private final View rootView;
    public final LinearLayout walletTermContainer;
    public final NestedScrollView walletTermScroll;
    public final WebView walletTermWebView;
    public final Button walletTermButton;

    private WalletTermsBinding(View rootView, LinearLayout walletTermContainer, NestedScrollView walletTermScroll, WebView walletTermWebView, Button walletTermButton) {
        this.rootView = rootView;
        this.walletTermContainer = walletTermContainer;
        this.walletTermScroll = walletTermScroll;
        this.walletTermWebView = walletTermWebView;
        this.walletTermButton = walletTermButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static WalletTermsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.wallet_terms, null, false));
    }

    /**
     * The four lookups follow the constructor's parameter order; each found view must be of its
     * parameter's type, or the cast findViewById's inferred type adds fails with a
     * ClassCastException.
     */
    public static WalletTermsBinding bind(View rootView) {
        return new WalletTermsBinding(rootView,
                rootView.findViewById(R.id.wallet_term_container),
                rootView.findViewById(R.id.wallet_term_scroll),
                rootView.findViewById(R.id.wallet_term_web_view),
                rootView.findViewById(R.id.wallet_term_button));
    }
}
