package com.ixvovo.mmrmpointactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;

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
public class PointActivityDetailActivityTest {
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

    private PointActivityDetailActivity openDetail(int activityId) {
        ARouter.getInstance().build(app.getString(R.string.route_point_activity_detail))
                .withInt("point_activity_detail_activity_id", activityId).navigation(app);
        PointActivityDetailActivity detail = Robolectric.buildActivity(PointActivityDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> detail.activityData != null && detail.pendingRequests.isEmpty());
        return detail;
    }

    /** Taps redeem on the detail and answers its dialog (with the code, when one is asked); returns that dialog. */
    private Dialog redeem(PointActivityDetailActivity detail, String code) {
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(ViewResIds.actionButtonView).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (code != null) {
            ((EditText) dialog.findViewById(ViewIds.dialogContent)).setText(code);
        }
        dialog.findViewById(ViewIds.dialogPositiveButton).performClick();
        return dialog;
    }

    private Intent awaitStarted() {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Point activities -> tap -> detail -> redeem (free) -> the redeem result with the points given. */
    @Test
    public void listTapDetailRedeemOpensResult() {
        ARouter.getInstance().build(app.getString(R.string.route_point_activity)).navigation(app);
        PointActivityListActivity list = Robolectric.buildActivity(PointActivityListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> list.adapter.getDataList().size() == 2);
        androidx.recyclerview.widget.RecyclerView recycler = recyclerOf(list.getWindow().getDecorView());
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewResIds.viewSideMenu).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("point_activity_detail_activity_id", 0));
        PointActivityDetailActivity detail = Robolectric.buildActivity(PointActivityDetailActivity.class, intent).setup().get();
        await(() -> detail.activityData != null && detail.pendingRequests.isEmpty());

        redeem(detail, null);
        Intent result = awaitStarted();
        assertEquals(PointRedeemResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("point_activity_redeem_result_json").contains("\"value\":\"+10\""));
        Robolectric.buildActivity(PointRedeemResultActivity.class, result).setup();
    }

    /** The redeem result's "Use points" opens the coupon activities, "Back to activities" the point activities. */
    @Test
    public void redeemResultButtonsOpenTheirScreens() {
        redeem(openDetail(2), null);
        PointRedeemResultActivity result = Robolectric.buildActivity(PointRedeemResultActivity.class, awaitStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.findViewById(ViewResIds.viewMessageLabel).getHeight() > 0);

        result.findViewById(ViewResIds.viewHeaderBadge).performClick();
        assertEquals(CouponActivityListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        result.findViewById(ViewResIds.viewHeaderIcon).performClick();
        assertEquals(PointActivityListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** A redeem code gives its points once; the same code again is refused and opens no result. */
    @Test
    public void usedRedeemCodeIsRefused() {
        PointActivityDetailActivity detail = openDetail(1);
        redeem(detail, "POINT50");
        assertEquals(PointRedeemResultActivity.class.getName(), awaitStarted().getComponent().getClassName());

        Dialog asked = redeem(detail, "POINT50");
        await(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != asked);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static androidx.recyclerview.widget.RecyclerView recyclerOf(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = recyclerOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
