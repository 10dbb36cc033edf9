package com.ixvovo.mmrmmycoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;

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
public class MyCouponActivityTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MyCouponActivity openList() {
        ARouter.getInstance().build(app.getString(R.string.route_my_coupon)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
        await(() -> !activity.loadedCoupons.isEmpty());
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
        activity.setCouponData((MyCouponData) activity.loadedCoupons.get(0));

        activity.transferCoupon("0987654321");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.ixvovo.mmrmbase.ViewIds.dialogButton) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.ixvovo.mmrmbase.ViewIds.dialogButton).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("transferred", next.getStringExtra("coupon_list_tab"));

        activity.loadedCoupons.clear();
        activity.onNewIntent(next);
        await(() -> !activity.loadedCoupons.isEmpty());
        assertEquals(1, activity.loadedCoupons.size());
        assertEquals(2, ((MyCouponData) activity.loadedCoupons.get(0)).getMyCouponId());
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
