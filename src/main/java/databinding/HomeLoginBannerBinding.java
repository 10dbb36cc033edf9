/*
 * Wraps the view it is given without looking up any children. bind stores that view as is, null
 * included, and getRoot returns it unchanged.
 */
package databinding;

import android.view.View;

/**
 * View binding for layout home_login_banner, a single view.
 */
public final class HomeLoginBannerBinding {

    private final View rootView;

    private HomeLoginBannerBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeLoginBannerBinding bind(View rootView) {
        return new HomeLoginBannerBinding(rootView);
    }
}
