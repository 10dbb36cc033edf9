/*
 * Checks the coupon activity list, opened by its route as member 0001. The list should show three
 * activities and a point balance containing 1200. The test also checks that the My coupons link
 * opens my coupons and that a point redemption works. openList keeps the ActivityController so
 * that a test can pause and resume the list later. After a redemption, the shared refresh flag on
 * CouponActivityController is set before that pause and resume, and the balance is then expected
 * to read 1100. The member's coupon list is then expected to hold three coupons.
 */
package com.ixvovo.mmrmcouponactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityListActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        // Every test runs as the member with token 0001, and the token is set before the list
        // makes any request.
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
    }

    private ActivityController<CouponActivityListActivity> openList() {
        ARouter.getInstance().build(app.getString(R.string.route_coupon_activity)).navigation(app);
        // The route is navigated with the application as context, so the started Intent is taken
        // from the app and built into a controller. Later tests drive the activity's lifecycle
        // through that controller.
        ActivityController<CouponActivityListActivity> controller =
                Robolectric.buildActivity(CouponActivityListActivity.class, next(app)).setup();
        CouponActivityListActivity activity = controller.get();
        // Both the three rows and a balance containing 1200 are waited for, because the redemption
        // test counts down from that balance.
        idleUntil(() -> activity.adapter.getDataList().size() == 3 && pointText(activity).contains("1200"));
        return controller;
    }

    private static String pointText(CouponActivityListActivity activity) {
        TextView view = activity.findViewById(ViewResourceIds.pointText);
        // The point text view is read as empty while it is not found, so the wait keeps polling
        // instead of failing on null.
        return view == null ? "" : view.getText().toString();
    }

    private static CouponActivityData find(CouponActivityListActivity activity, String title) {
        for (Object o : activity.adapter.getDataList()) {
            if (title.equals(((CouponActivityData) o).getActivityTitle())) {
                return (CouponActivityData) o;
            }
        }
        // A title that is missing fails the test, with the title itself as the message.
        throw new AssertionError(title);
    }

    /** The coupon activity route opens the list with the stand-in's three running activities. */
    @Test
    public void routeOpensListWithActivities() {
        CouponActivityListActivity activity = openList().get();

        assertEquals(3, activity.adapter.getDataList().size());
        assertEquals(1, find(activity, "100點換拿鐵").getActivityId());
        assertEquals(2, find(activity, "序號兌換麵包券").getActivityId());
        // the first card's footer, which opens its detail, shows the points it costs
        idleUntil(() -> ((TextView) activity.findViewById(ViewResourceIds.footerText)).length() > 0);
        assertTrue(((TextView) activity.findViewById(ViewResourceIds.footerText)).getText().toString().contains("100"));
    }

    /** The "My coupons" link opens the member's coupons. */
    @Test
    public void myCouponsLinkOpensMyCoupons() {
        CouponActivityListActivity activity = openList().get();

        activity.findViewById(com.ixvovo.mmrmcouponactivity.ViewIds.expiredCouponText).performClick();
        assertEquals(com.ixvovo.mmrmmycoupon.MyCouponActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Redeeming the point activity takes 100 points and puts a third valid coupon in my coupons. */
    @Test
    public void pointRedeemTakesPointsAndIssuesCoupon() {
        ActivityController<CouponActivityListActivity> controller = openList();
        CouponActivityListActivity activity = controller.get();

        // The redemption is started directly through the list's redeemHelper, and the confirm
        // dialog's positive button then sends it.
        activity.redeemHelper.redeemCouponActivity(find(activity, "100點換拿鐵"));
        clickDialogButton(ViewIds.dialogPositiveButton);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The static refresh flag is set before pause and resume so that resuming reloads the
        // balance: 1200 less the 100-point cost gives 1100.
        CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
        controller.pause().resume();
        idleUntil(() -> pointText(activity).contains("1100"));
        assertTrue(pointText(activity), pointText(activity).contains("1100"));

        // The member's coupons are counted once that list loads, and the newly issued coupon
        // brings the count to three.
        MyCouponActivity myCoupons = open(app, app.getString(R.string.route_my_coupon), MyCouponActivity.class);
        RecyclerView list = myCoupons.findViewById(resources.IdRes.recyclerView);
        idleUntil(() -> ((RecyclerViewBaseAdapter) list.getAdapter()).getDataList().size() == 3);
        assertEquals(3, ((RecyclerViewBaseAdapter) list.getAdapter()).getDataList().size());
    }
}
