package com.ixvovo.mmrmmycoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;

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
public class MyCouponDetailActivityTest {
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

    /** Opens the coupon list and taps its first coupon; returns the detail screen once it is bound. */
    private MyCouponDetailActivity tapFirstCoupon() {
        ARouter.getInstance().build(app.getString(R.string.route_my_coupon)).navigation(app);
        MyCouponActivity list = Robolectric.buildActivity(MyCouponActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> !list.loadedCoupons.isEmpty());
        RecyclerView recycler = list.findViewById(resources.IdRes.recyclerView);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        clickable(recycler.getChildAt(0)).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("my_coupon_detail_coupon_id", 0));
        return openDetail(detail);
    }

    private MyCouponDetailActivity openDetail(Intent intent) {
        MyCouponDetailActivity activity = Robolectric.buildActivity(MyCouponDetailActivity.class, intent).setup().get();
        View bottom = activity.findViewById(R.id.bottomLayout);
        await(() -> bottom.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Tapping a coupon in my coupons opens its detail: title, and use plus transfer for a transferable coupon. */
    @Test
    public void tapOpensDetailWithUseAndTransfer() {
        MyCouponDetailActivity activity = tapFirstCoupon();

        assertEquals("中杯拿鐵兌換券", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.useButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transferButton).getVisibility());
    }

    /** Transfer first shows the coupon transfer terms the stand-in holds. */
    @Test
    public void transferOpensTransferTerms() {
        MyCouponDetailActivity activity = tapFirstCoupon();

        activity.findViewById(R.id.transferButton).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertTrue(terms.getStringExtra("term_term"), terms.getStringExtra("term_term").contains("票券轉贈須知"));
    }

    /** Using an in-app coupon: confirm, the stand-in marks it used, and the screen leaves for the list. */
    @Test
    public void useRedeemsCouponInApp() {
        MyCouponDetailActivity activity = tapFirstCoupon();

        activity.findViewById(R.id.useButton).performClick();
        click(ViewIds.dialogPositiveButton);
        click(ViewIds.dialogButton);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("invalid", next.getStringExtra("coupon_list_tab"));
        assertTrue(activity.isFinishing());

        // opened again, the used coupon offers nothing
        MyCouponDetailActivity again = openDetail(new Intent(app, MyCouponDetailActivity.class)
                .putExtra("my_coupon_detail_coupon_id", 1));
        assertFalse(again.findViewById(R.id.useButton).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.transferButton).getVisibility());
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(int buttonId) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(buttonId) != null);
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
