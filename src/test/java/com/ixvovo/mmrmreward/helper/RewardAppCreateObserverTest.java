/*
 * Checks the reward API against the test backend for a member whose task is done. One test lists
 * the member's rewards and finds a titled reward in the "available" state. The other redeems the
 * same reward twice and expects the second answer to be the backend's error code as a string. Both
 * tests go through request, which gives the API call a subscriber that stores the outcome in an
 * AtomicReference, then idles until the outcome is set.
 */
package com.ixvovo.mmrmreward.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RewardAppCreateObserverTest extends ModuleTestSupport.TaskDone {
    /** The completed milestone's reward is in the member's reward list, ready to redeem. */
    @Test
    public void completedMilestoneRewardIsListed() throws Exception {
        MyRewardListBody.Params params = new MyRewardListBody.Params();
        params.setOffset(0);
        // Offset 0 asks for the list from its start.
        MyRewardListResponse response = (MyRewardListResponse) request((api, s) -> api.myRewardList(new MyRewardListBody(params), s));

        MyRewardListBean reward = null;
        // The loop has no break, so if two rewards share the title, the last one is checked.
        for (MyRewardListBean item : response.getData()) if ("新手上路".equals(item.getTitle())) reward = item;
        assertNotNull(reward);
        assertEquals("available", reward.getStatus());
    }

    /** A reward is redeemed once; a second redeem is refused by the backend. */
    @Test
    public void rewardRedeemsOnlyOnce() throws Exception {
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        // Both redeem calls below reuse this params object, so they name the same reward.
        params.setMy_reward_id(1);

        Object first = request((api, s) -> api.rewardRedeem(new RewardRedeemBody(params), s));
        // The second call starts only after the first has answered, because request waits for its
        // result, so the backend already holds the first redeem.
        Object second = request((api, s) -> api.rewardRedeem(new RewardRedeemBody(params), s));

        assertEquals(1, ((RewardRedeemResponse) first).getData().getObtain_coupons().size());
        // A refused call leaves the backend's code string in the result instead of a response
        // object, so this compares against the string directly.
        assertEquals("REWARD_IS_REDEEMED", second);
    }

    /**
     * Lets each test choose which API method to call while sharing request's subscriber and wait.
     */
    private interface Call {
        void run(RewardAPI api, ApiSubscriber subscriber);
    }

    private Object request(Call call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.run(RewardAPI.getInstance(), new ApiSubscriber(app, resultInto(result)));
        // A null result reads as "not answered yet", so the wait ends only on a non-null outcome.
        idleUntil(() -> result.get() != null);
        return result.get();
    }
}
