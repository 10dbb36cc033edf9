/*
 * Inflates activity_self_redeem_coupon_code without a parent and keeps the root and the redeem
 * button. inflate delegates to bind, so a root that was already inflated can be bound the same
 * way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout activity_self_redeem_coupon_code: the coupon code screen with a redeem button.
 */
public final class ActivitySelfRedeemCouponCodeBinding {

    private final View rootView;
    public final Button redeemButton;

    private ActivitySelfRedeemCouponCodeBinding(View rootView, Button redeemButton) {
        this.rootView = rootView;
        this.redeemButton = redeemButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySelfRedeemCouponCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_self_redeem_coupon_code, null, false));
    }

    public static ActivitySelfRedeemCouponCodeBinding bind(View rootView) {
        // findViewById returns null when the id is absent, so a layout without redeemButton yields
        // a null field instead of an error.
        return new ActivitySelfRedeemCouponCodeBinding(rootView, rootView.findViewById(R.id.redeemButton));
    }
}
