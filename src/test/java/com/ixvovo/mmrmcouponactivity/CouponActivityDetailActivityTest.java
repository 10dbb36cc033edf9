package com.ixvovo.mmrmcouponactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.lakaffaapp.view.CustomMyCouponDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityDetailActivityTest {
    private BackendServer server;
    private android.app.Dialog confirmDialog;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the given member: list, tap the point activity, and its detail once loaded; then tap redeem and confirm. */
    private CouponActivityDetailActivity redeemPointActivityAs(String token) {
        MemberHelper.setMemberAccessToken(app, token);
        ARouter.getInstance().build(app.getString(R.string.route_coupon_activity)).navigation(app);
        CouponActivityListActivity list = Robolectric.buildActivity(CouponActivityListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> list.adapter.getDataList().size() == 3);
        for (Object o : list.adapter.getDataList()) {
            if (((CouponActivityData) o).getActivityId() == 1) {
                list.onCouponActivityClick((CouponActivityData) o);
            }
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponActivityDetailActivity.class.getName(), intent.getComponent().getClassName());
        CouponActivityDetailActivity detail = Robolectric.buildActivity(CouponActivityDetailActivity.class, intent).setup().get();
        await(() -> detail.activityData != null && detail.pendingRequests.isEmpty());

        detail.findViewById(ViewResourceIds.redeemButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.dialogPositiveButton) != null);
        confirmDialog = ShadowDialog.getLatestDialog();
        confirmDialog.findViewById(ViewIds.dialogPositiveButton).performClick();
        return detail;
    }

    /** Coupon activities -> tap -> detail -> redeem with points -> the redeem result with the new coupon. */
    @Test
    public void redeemWithPointsOpensResult() {
        redeemPointActivityAs("member-token-0001");

        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CouponRedeemResultActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra("coupon_activity_redeem_result_json").contains("\"my_coupon_ids\":[4]"));
        CouponRedeemResultActivity result = Robolectric.buildActivity(CouponRedeemResultActivity.class, started[0]).setup().get();
        assertEquals(android.view.View.VISIBLE, result.findViewById(ViewResourceIds.formViewId).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.findViewById(ViewResourceIds.resultContentLayoutId).getHeight() > 0);
    }

    /** The redeem result's buttons: my coupons, use (the one new coupon's detail) and back to the activities. */
    @Test
    public void redeemResultButtonsOpenTheirScreens() {
        redeemPointActivityAs("member-token-0001");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        CouponRedeemResultActivity result = Robolectric.buildActivity(CouponRedeemResultActivity.class, started[0]).setup().get();

        result.findViewById(ViewResourceIds.tabLeftImageId).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        result.findViewById(ViewResourceIds.tabMidImageId).performClick();
        Intent use = shadowOf(result).getNextStartedActivity();
        assertEquals(CustomMyCouponDetailActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(4, use.getIntExtra("my_coupon_detail_coupon_id", 0));
        result.findViewById(ViewResourceIds.tabRightImageId).performClick();
        assertEquals(CouponActivityListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** The coupon an activity gives opens that coupon's detail. */
    @Test
    public void couponRowOpensTheCouponDetail() {
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
        Intent intent = new Intent(app, CouponActivityDetailActivity.class).putExtra("coupon_activity_detail_activity_id", 1);
        CouponActivityDetailActivity detail = Robolectric.buildActivity(CouponActivityDetailActivity.class, intent).setup().get();
        await(() -> detail.activityData != null && detail.pendingRequests.isEmpty());

        View row = find(detail.getWindow().getDecorView(), "中杯拿鐵兌換券");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("coupon_detail_coupon_id", 0));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A member without enough points gets the stand-in's refusal and no result screen. */
    @Test
    public void shortOfPointsIsRefused() {
        redeemPointActivityAs("member-token-0002");

        await(() -> ShadowDialog.getLatestDialog() != confirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != confirmDialog && ShadowDialog.getLatestDialog().isShowing());
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(CouponRedeemResultActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
