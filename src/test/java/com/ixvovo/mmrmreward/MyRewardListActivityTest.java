/*
 * Three tests drive the my-reward list for a member whose task is done: opening it by route,
 * delivering a new intent while the refunded tab is selected, and scrolling a list seeded with
 * extra rewards. Each waits on the adapter's data with idleUntil, because loading happens off the
 * main thread, and reads row views only after the RecyclerView has been laid out or scrolled so
 * that rows are bound. The third test restarts the backend on changed seed data and clears the
 * data property that startServer(change) set.
 */
package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyRewardListActivityTest extends ModuleTestSupport.TaskDone {
    /** The my-reward route opens the list, which shows the member's reward with its redeem button. */
    @Test
    public void routeOpensListWithReward() throws Exception {
        MyRewardListActivity activity = open(app, app.getString(R.string.route_my_reward), MyRewardListActivity.class);
        RecyclerView list = activity.findViewById(R.id.my_reward_recycler_view);
        idleUntil(() -> !((MyRewardListAdapter) list.getAdapter()).getDataList().isEmpty());
        // layOut gives the list a 1080 by 4000 px size, so it binds rows and getChildAt(0) returns
        // a row view to read.
        layOut(list);

        TextView title = list.getChildAt(0).findViewById(R.id.my_reward_title);
        TextView action = list.getChildAt(0).findViewById(R.id.my_reward_action_button);
        // the seeded reward the member has not redeemed yet comes first
        assertEquals("開幕慶任務", title.getText().toString());
        assertEquals(app.getString(R.string.myrewardlist_b_redeem), action.getText().toString());
    }

    /** A new intent (a notification's) while the refunded tab is selected reloads the refunded list, without the giving reward. */
    @Test
    public void newIntentOnRefundTabReloadsRefundList() throws Exception {
        ActivityController<MyRewardListActivity> controller = Robolectric.buildActivity(MyRewardListActivity.class).setup();
        MyRewardListActivity activity = controller.get();
        MyRewardListAdapter adapter = (MyRewardListAdapter) ((RecyclerView) activity.findViewById(R.id.my_reward_recycler_view)).getAdapter();
        idleUntil(() -> !adapter.getDataList().isEmpty());
        activity.findViewById(R.id.my_reward_refund_tab).performClick();
        // Waits until the activity reports its empty state, which marks the refunded tab's load as
        // finished with no rows.
        idleUntil(activity::isEmptyStatus);

        controller.newIntent(new Intent(app, MyRewardListActivity.class));
        // The progress dialog shown for the reload is captured now, so the wait below ends when
        // this dialog is dismissed, not a later one.
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());

        // The tab is still selected and the adapter still empty, which shows the reload kept the
        // refunded filter rather than returning to the default list holding the reward.
        assertTrue(activity.findViewById(R.id.my_reward_refund_tab).isSelected());
        assertTrue(adapter.getDataList().isEmpty());
    }

    /** Rows of a status with no action (here "expired") show no redeem button, also on holders reused from redeemable rows while scrolling. */
    @Test
    public void scrolledRowsOfOtherStatusOfferNoRedeem() throws Exception {
        server.stop();
        // Ten copies of the first seeded reward get ids 100 to 109, even i available and odd
        // expired (id 100 available, id 101 expired), so expired rows alternate with redeemable
        // ones and scrolling reuses holders across both statuses.
        server = startServer(data -> {
            JsonArray rewards = data.getAsJsonArray("my_rewards");
            JsonObject first = rewards.get(0).getAsJsonObject();
            for (int i = 0; i < 10; i++) {
                JsonObject reward = first.deepCopy();
                reward.addProperty("my_reward_id", 100 + i);
                reward.addProperty("status", i % 2 == 0 ? "available" : "expired");
                rewards.add(reward);
            }
        });
        try {
            // Logs in against the restarted server, which now serves the changed seed data.
            login(app, server.baseUrl());
            MyRewardListActivity activity = open(app, app.getString(R.string.route_my_reward), MyRewardListActivity.class);
            RecyclerView list = activity.findViewById(R.id.my_reward_recycler_view);
            MyRewardListAdapter adapter = (MyRewardListAdapter) list.getAdapter();
            idleUntil(() -> adapter.getDataList().size() >= 10);
            // Scrolling 3000 px moves the first rows off screen, so the RecyclerView recycles
            // their holders for the positions further down.
            list.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idle();

            int checked = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                // A child may have no valid adapter position (-1) while it is being detached; the
                // range check skips such views before the item is cast.
                if (position >= 0 && position < adapter.getDataList().size()
                        && "expired".equals(((MyRewardListBean) adapter.getDataList().get(position)).getStatus())) {
                    TextView action = list.getChildAt(i).findViewById(R.id.my_reward_action_button);
                    // An expired row must show a disabled button whose text is not the redeem
                    // label, even on a holder last bound to an available row.
                    assertTrue(!action.isEnabled() && !app.getString(R.string.myrewardlist_b_redeem).contentEquals(action.getText()));
                    checked++;
                }
            }
            // Requires at least one expired row to be on screen, so the loop cannot pass without
            // checking anything.
            assertTrue(checked > 0);
        } finally {
            // Cleared in finally so the changed data file is not left set even when an assertion
            // fails.
            System.clearProperty("stubs.backend.data");
        }
    }
}
