package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
