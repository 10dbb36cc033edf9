package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
import com.ixvovo.wmaapikit.network.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import adapter.MilestoneRewardAdapter;
import cynofen.IdIds;
import mission.ui.MissionDetailFragment;
import res.R;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MissionProgressRewardActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
        ModuleTestSupport.login(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Once the milestone's task is done, its reward's coupon and point are obtainable and "my rewards" opens. */
    @Test
    public void reachedRewardIsObtainableAndOpensMyRewards() throws Exception {
        MissionActivityTest.completeTask(app);
        MissionProgressRewardActivity activity = openReward();

        assertEquals(List.of("obtainable", "obtainable"), ticketStates(activity));
        TextView button = activity.findViewById(IdIds.viewRewardsButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(MyRewardListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A reward not yet reached, and one already redeemed, offer no "my rewards" button. */
    @Test
    public void unreachedOrRedeemedRewardOffersNothing() throws Exception {
        MissionProgressRewardActivity before = openReward();
        assertEquals(List.of("incomplete", "incomplete"), ticketStates(before));
        assertEquals(View.GONE, before.findViewById(IdIds.viewRewardsButton).getVisibility());

        MissionActivityTest.completeTask(app);
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        // the reward after the two seeded ones and the login's
        params.setMy_reward_id(4);
        boolean[] done = new boolean[1];
        RewardAPI.getInstance().rewardRedeem(new RewardRedeemBody(params), new ApiSubscriber(app, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
            }

            @Override
            public void onRequestFailure(boolean b, String code, String message) {
            }

            @Override
            public void onRequestDone(String tag) {
                done[0] = true;
            }
        }));
        ModuleTestSupport.await(() -> done[0]);

        MissionProgressRewardActivity after = openReward();
        assertEquals(List.of("redeemed", "redeemed"), ticketStates(after));
        assertEquals(View.GONE, after.findViewById(IdIds.viewRewardsButton).getVisibility());
    }

    /** Opens the mission's detail as the app does and taps its reward row. */
    private MissionProgressRewardActivity openReward() throws InterruptedException {
        MissionHelper.getInstance().openMissionDetail(app, 1);
        MissionDetailActivity detail = MissionDetailActivityTest.follow(app, MissionDetailActivity.class);
        ModuleTestSupport.await(() -> tab(detail) != null);
        View reward = find(tab(detail).getView(), IdIds.rewardForm);
        ModuleTestSupport.await(() -> ((ViewGroup) reward).getChildCount() > 0);
        MissionDetailActivityTest.clickFirstClickable(reward);
        MissionProgressRewardActivity activity = MissionDetailActivityTest.follow(app, MissionProgressRewardActivity.class);
        ModuleTestSupport.await(() -> activity.pendingRequestTags.isEmpty() && !rows(activity).isEmpty());
        return activity;
    }

    private static List<MilestoneRewardListData> rows(MissionProgressRewardActivity activity) {
        RecyclerView list = activity.findViewById(IdIds.rewardRecyclerView);
        return ((MilestoneRewardAdapter) list.getAdapter()).getDataList();
    }

    private static List<String> ticketStates(MissionProgressRewardActivity activity) {
        return rows(activity).stream().filter(r -> r.getViewType() == 3).map(MilestoneRewardListData::getRewardState)
                .collect(Collectors.toList());
    }

    private static Fragment tab(MissionDetailActivity detail) {
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.activity_tab_fl_tab_container);
        return f instanceof MissionDetailFragment && f.getView() != null ? f : null;
    }

    private static View find(View root, int id) {
        return root.findViewById(id);
    }


}
