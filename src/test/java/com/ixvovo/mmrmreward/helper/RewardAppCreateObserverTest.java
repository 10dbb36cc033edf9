package com.ixvovo.mmrmreward.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.helper.BaseMissionHandler;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RewardAppCreateObserverTest {
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        ModuleTestSupport.login(app, server.baseUrl());
        // the member completes the in-app task "open_news" through the mission handler the app names
        AtomicReference<Object> done = new AtomicReference<>();
        BaseMissionHandler handler = (BaseMissionHandler) Class.forName(app.getString(StringIds.mission_handler)).newInstance();
        handler.thirdPartyMissionComplete(app, "", "open_news", 1, 0, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(boolean isResultError, String code, String message) {
                done.set(code);
            }

            @Override
            public void onSuccess(Object result) {
                done.set(result);
            }

            @Override
            public void onRequestDone() {
            }
        });
        ModuleTestSupport.await(() -> done.get() != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The completed milestone's reward is in the member's reward list, ready to redeem. */
    @Test
    public void completedMilestoneRewardIsListed() throws Exception {
        MyRewardListBody.Params params = new MyRewardListBody.Params();
        params.setOffset(0);
        MyRewardListResponse response = (MyRewardListResponse) request((api, s) -> api.myRewardList(new MyRewardListBody(params), s));

        MyRewardListBean reward = null;
        for (MyRewardListBean item : response.getData()) if ("新手上路".equals(item.getTitle())) reward = item;
        assertNotNull(reward);
        assertEquals("available", reward.getStatus());
    }

    /** A reward is redeemed once; a second redeem is refused by the backend. */
    @Test
    public void rewardRedeemsOnlyOnce() throws Exception {
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(1);

        Object first = request((api, s) -> api.rewardRedeem(new RewardRedeemBody(params), s));
        Object second = request((api, s) -> api.rewardRedeem(new RewardRedeemBody(params), s));

        assertEquals(1, ((RewardRedeemResponse) first).getData().getObtain_coupons().size());
        assertEquals("REWARD_IS_REDEEMED", second);
    }

    private interface Call {
        void run(RewardAPI api, ApiSubscriber subscriber);
    }

    private Object request(Call call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        ApiSubscriber subscriber = new ApiSubscriber(app, new com.ixvovo.wmaapikit.network.RequestCallback() {
            @Override
            public void onRequestSuccess(Object response) {
                result.set(response);
            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                result.set(code);
            }

            @Override
            public void onRequestDone(String tag) {
            }
        });
        call.run(RewardAPI.getInstance(), subscriber);
        ModuleTestSupport.await(() -> result.get() != null);
        return result.get();
    }
}
