/*
 * Navigates to the reward detail route with reward id 1 for a member whose task is done, waits
 * until the title text has loaded, and checks the title and the redeem button's label.
 */
package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRewardDetailActivityTest extends ModuleTestSupport.TaskDone {
    /** The reward-detail route opens the member's reward (reward 1, from the task done) with its title and the redeem button. */
    @Test
    public void routeShowsRewardWithRedeemButton() throws Exception {
        // navigation(app) starts the activity on the Application; follow then takes that started
        // intent, asserts its class and creates the screen from it, so the reward id extra reaches
        // the activity.
        ARouter.getInstance().build(app.getString(R.string.route_my_reward_detail))
                .withInt("my_reward_detail_reward_id", 1).navigation(app);
        MyRewardDetailActivity activity = follow(app, MyRewardDetailActivity.class);
        TextView title = activity.findViewById(R.id.my_reward_detail_title);
        TextView action = activity.findViewById(R.id.my_reward_detail_action_button);
        // The views exist right after setup, but their text arrives only when the detail request
        // returns, hence the wait on a non-empty title.
        idleUntil(() -> title.getText().length() > 0);

        assertEquals("開幕慶任務", title.getText().toString());
        assertEquals(app.getString(R.string.myrewarddetail_b_redeem), action.getText().toString());
    }
}
