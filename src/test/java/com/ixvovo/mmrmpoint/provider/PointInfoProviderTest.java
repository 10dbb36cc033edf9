/*
 * Checks that the point info provider, looked up through ARouter by its route, answers a
 * points-due-to-expire request for the member. The callback turns either outcome into one string
 * held in an AtomicReference, which the test waits on and then compares.
 */
package com.ixvovo.mmrmpoint.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmaapikit.network.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PointInfoProviderTest extends ModuleTestSupport {
    /** With the member's token, the provider found by its route answers the member's points due to expire from the stand-in. */
    @Test
    public void providerLoadsMembersExpiringPoints() {
        // The token is set before the provider is fetched, so the request goes out for this
        // member.
        MemberHelper.setMemberAccessToken(app, "member-token-0001");
        BasePointInfoProvider provider = (BasePointInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_point_info_provider)).navigation();
        // ARouter keeps providers for the whole process: give this test's application to it
        provider.init(app);

        AtomicReference<String> answer = new AtomicReference<>();
        PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
        // Point id 1 asks for the due amounts of that point kind.
        params.setPoint_id(1);
        provider.pointDueToExpire(params, new RequestCallback<PointDueToExpireResponse>() {
            @Override
            public void onRequestSuccess(PointDueToExpireResponse response) {
                // Only the first due entry is read. The expected answer is its amount and datetime
                // joined by " by ".
                answer.set(response.getData().get(0).getAmount() + " by " + response.getData().get(0).getDatetime());
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String code, String message) {
                // A failure also sets the answer, so the wait ends and the assertion shows the
                // code and message.
                answer.set("failure: " + code + " " + message);
            }

            // Nothing is recorded on done; the answer comes only from the success or failure
            // callback.
            @Override
            public void onRequestDone(String tag) {
            }
        });
        // The wait polls the reference until one of the two callbacks has filled it.
        idleUntil(() -> answer.get() != null);

        assertEquals("200 by 2026/12/31 23:59:59", answer.get());
    }
}
