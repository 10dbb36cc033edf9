package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;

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
        idleUntil(activity::isEmptyStatus);

        controller.newIntent(new Intent(app, MyRewardListActivity.class));
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());

        assertTrue(activity.findViewById(R.id.my_reward_refund_tab).isSelected());
        assertTrue(adapter.getDataList().isEmpty());
    }
}
