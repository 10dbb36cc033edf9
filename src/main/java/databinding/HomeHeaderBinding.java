/*
 * Splits the header subtree it is given into login banner and member bar bindings. It has no
 * inflate method, so it only wraps an existing view.
 */
package databinding;

import android.view.View;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout home_header: the login banner and the member bar.
 */
public final class HomeHeaderBinding {

    private final View rootView;

    public final HomeLoginBannerBinding loginBanner;
    public final HomeMemberBarBinding memberBar;

    private HomeHeaderBinding(View rootView, HomeLoginBannerBinding loginBanner, HomeMemberBarBinding memberBar) {
        this.rootView = rootView;
        this.loginBanner = loginBanner;
        this.memberBar = memberBar;
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeHeaderBinding bind(View rootView) {
        // A missing member_bar id makes HomeMemberBarBinding.bind call findViewById on null and
        // throw. A missing login_banner id only yields a banner binding with a null root.
        return new HomeHeaderBinding(rootView,
                HomeLoginBannerBinding.bind(rootView.findViewById(R.id.login_banner)),
                HomeMemberBarBinding.bind(rootView.findViewById(R.id.member_bar)));
    }
}
