/*
 * Robolectric tests for redeeming a point activity: the list, the detail's redeem dialog, the
 * result screen and its buttons, and the refusal of a used redeem code. openDetail navigates by
 * route with an activity id and waits until the detail's data is loaded and no request is pending.
 * redeem taps the action button, waits for a newly shown dialog, fills in a code when one is given
 * and confirms. After a redeem, the started result intent is taken with next(app) and then checked
 * or built.
 */
package com.ixvovo.mmrmpointactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PointActivityDetailActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
    }

    private PointActivityDetailActivity openDetail(int activityId) {
        ARouter.getInstance().build(app.getString(R.string.route_point_activity_detail))
                .withInt("point_activity_detail_activity_id", activityId).navigation(app);
        PointActivityDetailActivity detail = follow(app, PointActivityDetailActivity.class);
        // activityData being set with no request pending marks the detail as ready to redeem.
        idleUntil(() -> detail.activityData != null && detail.pendingRequests.isEmpty());
        return detail;
    }

    /** Taps redeem on the detail and answers its dialog (with the code, when one is asked); returns that dialog. */
    private Dialog redeem(PointActivityDetailActivity detail, String code) {
        // The latest dialog is remembered so the wait can tell a newly shown dialog from one left
        // over from before.
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(ViewResIds.actionButtonView).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null code leaves the dialog's content untouched, for activities that are redeemed
        // without a code.
        if (code != null) {
            ((EditText) dialog.findViewById(ViewIds.dialogContent)).setText(code);
        }
        dialog.findViewById(ViewIds.dialogPositiveButton).performClick();
        return dialog;
    }

    /** Point activities -> tap -> detail -> redeem (free) -> the redeem result with the points given. */
    @Test
    public void listTapDetailRedeemOpensResult() {
        PointActivityListActivity list = open(app, app.getString(R.string.route_point_activity), PointActivityListActivity.class);
        // The list holds two activities. Position 1 is activity id 2, as the extra check below
        // confirms.
        idleUntil(() -> list.adapter.getDataList().size() == 2);
        RecyclerView recycler = all(list.getWindow().getDecorView(), RecyclerView.class).get(0);
        layOut(recycler);
        // findViewHolderForAdapterPosition needs a laid-out list, which layOut provided above.
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewResIds.viewSideMenu).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("point_activity_detail_activity_id", 0));
        PointActivityDetailActivity detail = Robolectric.buildActivity(PointActivityDetailActivity.class, intent).setup().get();
        idleUntil(() -> detail.activityData != null && detail.pendingRequests.isEmpty());

        redeem(detail, null);
        // next(app) takes the intent that the confirmed redeem started.
        Intent result = next(app);
        assertEquals(PointRedeemResultActivity.class.getName(), result.getComponent().getClassName());
        // The result is passed on as JSON, and its value field of +10 is the points that the free
        // activity gives.
        assertTrue(result.getStringExtra("point_activity_redeem_result_json").contains("\"value\":\"+10\""));
        Robolectric.buildActivity(PointRedeemResultActivity.class, result).setup();
        // My points lists the new row first, under a readable title
        ARouter.getInstance().build(app.getString(R.string.route_my_point_detail)).withInt("my_point_detail_point_id", 1).navigation(app);
        RecyclerView rows = follow(app, com.ixvovo.mmrmpoint.MyPointDetailActivity.class).findViewById(R.id.point_detail_history_list);
        // The history must hold at least 8 items before its texts are read, so the row added by
        // this redeem has arrived.
        idleUntil(() -> rows.getAdapter().getItemCount() >= 8);
        layOut(rows);
        assertEquals("活動贈點", texts(rows).get(1));
    }

    /** The redeem result's "Use points" opens the coupon activities, "Back to activities" (its label tapped) the point activities. */
    @Test
    public void redeemResultButtonsOpenTheirScreens() {
        redeem(openDetail(2), null);
        PointRedeemResultActivity result = Robolectric.buildActivity(PointRedeemResultActivity.class, next(app)).setup().get();
        // Idling the main looper lets layout finish, so the message label has a measured height.
        shadowOf(Looper.getMainLooper()).idle();
        // A positive height shows that the message label is laid out and not collapsed.
        assertTrue(result.findViewById(ViewResIds.viewMessageLabel).getHeight() > 0);

        // The header badge carries the Use points action. The started activity is read from the
        // result activity's shadow.
        result.findViewById(ViewResIds.viewHeaderBadge).performClick();
        assertEquals(CouponActivityListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Each assertion takes the next started activity, so the two starts are checked in the
        // order they happened.
        tap(result.getWindow().getDecorView(), "Back to activities");
        assertEquals(PointActivityListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** A redeem code gives its points once; the same code again is refused and opens no result. */
    @Test
    public void usedRedeemCodeIsRefused() {
        PointActivityDetailActivity detail = openDetail(1);
        // The first use of the code succeeds and opens the result screen, which the next line
        // takes from the queue.
        redeem(detail, "POINT50");
        assertEquals(PointRedeemResultActivity.class.getName(), next(app).getComponent().getClassName());

        // The returned dialog is the code prompt, so the wait below looks for the refusal dialog
        // that follows it.
        Dialog asked = redeem(detail, "POINT50");
        idleUntil(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != asked);
        // The first result was already taken, so an empty queue means the second redeem started no
        // activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
