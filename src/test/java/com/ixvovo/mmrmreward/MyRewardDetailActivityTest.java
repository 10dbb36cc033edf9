package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.helper.BaseMissionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyRewardDetailActivityTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        ModuleTestSupport.login(app, server.baseUrl());
        // completing the in-app task "open_news" gives the member reward 1
        AtomicBoolean done = new AtomicBoolean();
        BaseMissionHandler handler = (BaseMissionHandler) Class.forName(app.getString(StringIds.mission_handler)).newInstance();
        handler.thirdPartyMissionComplete(app, "", "open_news", 1, 0, new RequestCallback() {
            public void onStart() {
            }

            public void onFailure(boolean isResultError, String code, String message) {
                done.set(true);
            }

            public void onSuccess(Object result) {
            }

            public void onRequestDone() {
                done.set(true);
            }
        });
        ModuleTestSupport.await(done::get);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The reward-detail route opens the member's reward with its title and the redeem button. */
    @Test
    public void routeShowsRewardWithRedeemButton() throws Exception {
        ARouter.getInstance().build(app.getString(R.string.route_my_reward_detail))
                .withInt("my_reward_detail_reward_id", 1).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyRewardDetailActivity activity = Robolectric.buildActivity(MyRewardDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.my_reward_detail_title);
        TextView action = activity.findViewById(R.id.my_reward_detail_action_button);
        ModuleTestSupport.await(() -> title.getText().length() > 0);

        assertEquals("開幕慶任務", title.getText().toString());
        assertEquals(app.getString(R.string.myrewarddetail_b_redeem), action.getText().toString());
    }
}
