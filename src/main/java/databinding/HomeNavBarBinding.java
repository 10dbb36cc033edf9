/*
 * Looks up the home nav bar's four TextView buttons by id from the root it is given. With no
 * inflate method it only wraps a subtree, which ActivityHomeBinding supplies.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout home_nav_bar: the home, store, order and e-shop buttons.
 */
public final class HomeNavBarBinding {

    private final View rootView;

    public final TextView homeRouteButton;
    public final TextView storeButton;
    public final TextView orderButton;
    public final TextView ecshopButton;

    private HomeNavBarBinding(View rootView, TextView homeRouteButton, TextView storeButton, TextView orderButton,
                              TextView ecshopButton) {
        this.rootView = rootView;
        this.homeRouteButton = homeRouteButton;
        this.storeButton = storeButton;
        this.orderButton = orderButton;
        this.ecshopButton = ecshopButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeNavBarBinding bind(View rootView) {
        // The root must be non-null, or the first lookup throws NullPointerException. A missing id
        // only leaves that button null.
        return new HomeNavBarBinding(rootView,
                rootView.findViewById(R.id.home_route_button),
                rootView.findViewById(R.id.store_button),
                rootView.findViewById(R.id.order_button),
                rootView.findViewById(R.id.ecshop_button));
    }
}
