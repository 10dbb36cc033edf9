/*
 * Exercises the coupon activity flow: from the list to the detail, through redemption, to the
 * redeem result screen. The shared helper sets a member token and opens the list by its route. It
 * clicks activity id 1, follows into the detail and waits for its data and pending requests to
 * settle. It then clicks redeem, confirms in the dialog and keeps that dialog in a field. The
 * tests go on to check the result screen and its buttons, and the coupon row's link to the coupon
 * detail. For a member short of points, they check that a dialog other than the confirm dialog
 * appears and that no result screen starts.
 */
package com.ixvovo.mmrmcouponactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.lakaffaapp.view.CustomMyCouponDetailActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityDetailActivityTest extends ModuleTestSupport {
    /**
     * Set by redeemPointActivityAs to the confirm dialog, so that shortOfPointsIsRefused can tell
     * the refusal dialog apart from it.
     */
    private android.app.Dialog confirmDialog;

    /** As the given member: list, tap the point activity, and its detail once loaded; then tap redeem and confirm. */
    private CouponActivityDetailActivity redeemPointActivityAs(String token) {
        // The token chosen decides which member the requests run as. Member 0001 gets a result
        // screen, and member 0002 is refused.
        MemberHelper.setMemberAccessToken(app, token);
        CouponActivityListActivity list = open(app, app.getString(R.string.route_coupon_activity), CouponActivityListActivity.class);
        // The loop below looks for activity id 1, so the wait makes sure all three activities are
        // in the adapter first.
        idleUntil(() -> list.adapter.getDataList().size() == 3);
        for (Object o : list.adapter.getDataList()) {
            if (((CouponActivityData) o).getActivityId() == 1) {
                list.onCouponActivityClick((CouponActivityData) o);
            }
        }
        CouponActivityDetailActivity detail = follow(app, CouponActivityDetailActivity.class);
        // The redeem click waits for both the loaded data and an empty pendingRequests, so it is
        // not sent while the detail is still loading.
        idleUntil(() -> detail.activityData != null && detail.pendingRequests.isEmpty());

        detail.findViewById(ViewResourceIds.redeemButton).performClick();
        // The positive button of the confirm dialog sends the redemption. The returned dialog is
        // kept for comparison later.
        confirmDialog = clickDialogButton(ViewIds.dialogPositiveButton);
        return detail;
    }

    /** Coupon activities -> tap -> detail -> redeem with points -> the redeem result with the new coupon. */
    @Test
    public void redeemWithPointsOpensResult() {
        redeemPointActivityAs("member-token-0001");

        Intent started = next(app);
        assertEquals(CouponRedeemResultActivity.class.getName(), started.getComponent().getClassName());
        // The result JSON in the extra names coupon id 4 as the new coupon, the same id the Use
        // button opens below.
        assertTrue(started.getStringExtra("coupon_activity_redeem_result_json").contains("\"my_coupon_ids\":[4]"));
        CouponRedeemResultActivity result = Robolectric.buildActivity(CouponRedeemResultActivity.class, started).setup().get();
        assertEquals(android.view.View.VISIBLE, result.findViewById(ViewResourceIds.formViewId).getVisibility());
        // Layout runs on the main looper, so the looper is idled before the content layout's
        // height is read. A height above zero shows that the layout was measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.findViewById(ViewResourceIds.resultContentLayoutId).getHeight() > 0);
        // its transaction lists the points spent
        assertEquals("[Transaction, 紅利點數, :, -100]", texts(result.findViewById(ViewResourceIds.formViewId)).toString());
    }

    /** The redeem result's buttons: my coupons, use (the one new coupon's detail) and back to the activities (its label tapped). */
    @Test
    public void redeemResultButtonsOpenTheirScreens() {
        redeemPointActivityAs("member-token-0001");
        CouponRedeemResultActivity result = follow(app, CouponRedeemResultActivity.class);

        // The left tab opens my coupons, and the middle tab opens the detail of the single new
        // coupon, id 4.
        result.findViewById(ViewResourceIds.tabLeftImageId).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        result.findViewById(ViewResourceIds.tabMidImageId).performClick();
        Intent use = shadowOf(result).getNextStartedActivity();
        assertEquals(CustomMyCouponDetailActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(4, use.getIntExtra("my_coupon_detail_coupon_id", 0));
        tap(result.getWindow().getDecorView(), "Back to activities");
        assertEquals(CouponActivityListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** The coupon an activity gives opens that coupon's detail. */
    @Test
    public void couponRowOpensTheCouponDetail() {
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
        Intent intent = new Intent(app, CouponActivityDetailActivity.class).putExtra("coupon_activity_detail_activity_id", 1);
        CouponActivityDetailActivity detail = Robolectric.buildActivity(CouponActivityDetailActivity.class, intent).setup().get();
        idleUntil(() -> detail.activityData != null && detail.pendingRequests.isEmpty());

        tap(detail.getWindow().getDecorView(), "中杯拿鐵兌換券");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("coupon_detail_coupon_id", 0));
    }

    /** A member without enough points gets the stand-in's refusal and no result screen. */
    @Test
    public void shortOfPointsIsRefused() {
        redeemPointActivityAs("member-token-0002");

        // The refusal appears as a dialog after the confirm one, so the wait compares against the
        // stored confirm dialog rather than looking for any showing dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != confirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != confirmDialog && ShadowDialog.getLatestDialog().isShowing());
        // Drains every started activity. Any may appear, but none may be the redeem result screen.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(CouponRedeemResultActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}
