/*
 * Robolectric tests for the member's coupon list screen. Each test sets a member access token,
 * opens the list through its route string and waits until the activity's loaded coupons are
 * filled. One test checks the fields of the first valid coupon. The other transfers that coupon,
 * takes the intent the success dialog starts and feeds it back through onNewIntent, then checks
 * that the reloaded list has shrunk.
 */
package com.ixvovo.mmrmmycoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        // The token is set before any screen opens, so the coupon requests the list makes go out
        // for a logged-in member.
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
    }

    private MyCouponActivity openList() {
        MyCouponActivity activity = open(app, app.getString(R.string.route_my_coupon), MyCouponActivity.class);
        // The wait is for a non-empty list rather than a fixed time, so callers get the activity
        // only once the first load has landed.
        idleUntil(() -> !activity.loadedCoupons.isEmpty());
        return activity;
    }

    /** The my-coupon route opens the list on its first tab, which shows the member's valid coupons with duration and amount. */
    @Test
    public void routeOpensListWithValidCoupons() {
        MyCouponActivity activity = openList();

        assertEquals(2, activity.loadedCoupons.size());
        MyCouponData first = (MyCouponData) activity.loadedCoupons.get(0);
        assertEquals("中杯拿鐵兌換券", first.getTitle());
        assertEquals(1, first.getMyCouponId());
        assertEquals("Valid: 領取後30天內有效", first.getDuration());
        assertEquals("1", first.getCouponAmount());
    }

    /** A transfer moves the coupon to the other member: success dialog, then the list no longer holds it. */
    @Test
    public void transferMovesCouponAway() {
        MyCouponActivity activity = openList();
        // transferCoupon acts on the coupon set here, so this call has to come first.
        activity.setCouponData((MyCouponData) activity.loadedCoupons.get(0));

        activity.transferCoupon("0987654321");
        clickDialogButton(com.ixvovo.mmrmbase.ViewIds.dialogButton);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("transferred", next.getStringExtra("coupon_list_tab"));

        // Clearing first makes the wait below see only the reload that the new intent triggers,
        // not the old list of two.
        activity.loadedCoupons.clear();
        activity.onNewIntent(next);
        idleUntil(() -> !activity.loadedCoupons.isEmpty());
        assertEquals(1, activity.loadedCoupons.size());
        // Coupon 1 has been transferred away, so the single coupon left is id 2.
        assertEquals(2, ((MyCouponData) activity.loadedCoupons.get(0)).getMyCouponId());
    }
}
