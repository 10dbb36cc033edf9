/*
 * Looks up the member bar's points and coupon views by id from the root it is given. It has no
 * inflate method and is reached through HomeHeaderBinding. All six lookups happen in bind, and the
 * private constructor stores each result once.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout home_member_bar: the points button with its amount and due-to-expire
 * badge, the my-coupon button with its count, and the coupon activity button.
 */
public final class HomeMemberBarBinding {

    private final View rootView;

    /**
     * The id may name any view type, but only View methods are available through this field.
     */
    public final View pointsButton;
    public final TextView pointsAmountText;
    public final TextView pointExpiredBadge;
    public final View myCouponButton;
    public final TextView couponAmountText;
    /**
     * Unlike myCouponButton, this button is typed TextView, so its label can be set through the
     * field.
     */
    public final TextView couponButton;

    private HomeMemberBarBinding(View rootView, View pointsButton, TextView pointsAmountText, TextView pointExpiredBadge,
                                 View myCouponButton, TextView couponAmountText, TextView couponButton) {
        this.rootView = rootView;
        this.pointsButton = pointsButton;
        this.pointsAmountText = pointsAmountText;
        this.pointExpiredBadge = pointExpiredBadge;
        this.myCouponButton = myCouponButton;
        this.couponAmountText = couponAmountText;
        this.couponButton = couponButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeMemberBarBinding bind(View rootView) {
        // rootView must be non-null, or the first findViewById throws NullPointerException. A
        // missing id only leaves that field null.
        return new HomeMemberBarBinding(rootView,
                rootView.findViewById(R.id.points_button),
                rootView.findViewById(R.id.points_amount_text),
                rootView.findViewById(R.id.point_expired_badge),
                rootView.findViewById(R.id.my_coupon_button),
                rootView.findViewById(R.id.coupon_amount_text),
                rootView.findViewById(R.id.coupon_button));
    }
}
