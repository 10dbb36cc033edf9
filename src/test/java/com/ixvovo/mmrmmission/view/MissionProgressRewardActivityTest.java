/*
 * Checks the reward screen of mission 1's milestone in three states: not yet reached, reached, and
 * redeemed. Each test reaches MissionProgressRewardActivity the way the app does, through
 * openMissionDetail and a tap in the detail's reward form. It then reads the states of the rows of
 * view type 3. completeTask and rewardRedeem change backend state between openings, so each
 * openReward call builds a new screen that reflects what came before.
 */
package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmreward.MyRewardListActivity;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import adapter.MilestoneRewardAdapter;
import cynofen.IdIds;
import mission.ui.MissionDetailFragment;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class MissionProgressRewardActivityTest extends ModuleTestSupport.LoggedIn {
    /** Once the milestone's task is done, its reward's coupon and point are obtainable and "my rewards" opens. */
    @Test
    public void reachedRewardIsObtainableAndOpensMyRewards() throws Exception {
        completeTask(app);
        MissionProgressRewardActivity activity = openReward();

        // Two ticket rows, the coupon and the point, are both obtainable once the task is done.
        assertEquals(List.of("obtainable", "obtainable"), ticketStates(activity));
        TextView button = activity.findViewById(IdIds.viewRewardsButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The click starts MyRewardListActivity; Robolectric records the Intent without launching
        // it.
        assertEquals(MyRewardListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A reward not yet reached, and one already redeemed, offer no "my rewards" button. */
    @Test
    public void unreachedOrRedeemedRewardOffersNothing() throws Exception {
        MissionProgressRewardActivity before = openReward();
        // Before completeTask both tickets are incomplete and the button is gone.
        assertEquals(List.of("incomplete", "incomplete"), ticketStates(before));
        assertEquals(View.GONE, before.findViewById(IdIds.viewRewardsButton).getVisibility());

        completeTask(app);
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        // the reward after the two seeded ones and the login's
        params.setMy_reward_id(4);
        AtomicReference<Object> done = new AtomicReference<>();
        // The redemption goes through the API directly, not the screen. The wait below holds until
        // its answer is stored.
        RewardAPI.getInstance().rewardRedeem(new RewardRedeemBody(params), new ApiSubscriber(app, resultInto(done)));
        idleUntil(() -> done.get() != null);

        MissionProgressRewardActivity after = openReward();
        // A second openReward builds a new screen, which now reads both tickets as redeemed.
        assertEquals(List.of("redeemed", "redeemed"), ticketStates(after));
        assertEquals(View.GONE, after.findViewById(IdIds.viewRewardsButton).getVisibility());
    }

    /** Opens the mission's detail as the app does and taps its reward row. */
    private MissionProgressRewardActivity openReward() {
        MissionHelper.getInstance().openMissionDetail(app, 1);
        MissionDetailActivity detail = follow(app, MissionDetailActivity.class);
        // tab gives null until MissionDetailFragment has a view.
        idleUntil(() -> tab(detail) != null);
        View reward = tab(detail).getView().findViewById(IdIds.rewardForm);
        // The reward form gains children only after its data arrives, so clicking earlier would
        // find nothing.
        idleUntil(() -> ((ViewGroup) reward).getChildCount() > 0);
        clickFirstClickable(reward);
        MissionProgressRewardActivity activity = follow(app, MissionProgressRewardActivity.class);
        // Waits for both the pending request tags to empty and the list to fill, so states are
        // read from the final data.
        idleUntil(() -> activity.pendingRequestTags.isEmpty() && !rows(activity).isEmpty());
        return activity;
    }

    private static List<MilestoneRewardListData> rows(MissionProgressRewardActivity activity) {
        RecyclerView list = activity.findViewById(IdIds.rewardRecyclerView);
        return ((MilestoneRewardAdapter) list.getAdapter()).getDataList();
    }

    private static List<String> ticketStates(MissionProgressRewardActivity activity) {
        // Only rows of view type 3 carry ticket states; all other rows are dropped.
        return rows(activity).stream().filter(r -> r.getViewType() == 3).map(MilestoneRewardListData::getRewardState)
                .collect(Collectors.toList());
    }

    private static Fragment tab(MissionDetailActivity detail) {
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.activity_tab_fl_tab_container);
        // Unlike the detail test's helper, this one also requires the fragment to be a
        // MissionDetailFragment.
        return f instanceof MissionDetailFragment && f.getView() != null ? f : null;
    }
}
