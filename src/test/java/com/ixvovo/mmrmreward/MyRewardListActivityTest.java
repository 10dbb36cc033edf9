package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class MyRewardListActivityTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        ModuleTestSupport.login(app, server.baseUrl());
        // completing the in-app task "open_news" completes milestone 1, whose reward the member gets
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

    /** The my-reward route opens the list, which shows the member's reward with its redeem button. */
    @Test
    public void routeOpensListWithReward() throws Exception {
        ARouter.getInstance().build(app.getString(R.string.route_my_reward)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyRewardListActivity activity = Robolectric.buildActivity(MyRewardListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_reward_recycler_view);
        ModuleTestSupport.await(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView title = list.getChildAt(0).findViewById(R.id.my_reward_title);
        TextView action = list.getChildAt(0).findViewById(R.id.my_reward_action_button);
        // the seeded reward the member has not redeemed yet comes first
        assertEquals("開幕慶任務", title.getText().toString());
        assertEquals(app.getString(R.string.myrewardlist_b_redeem), action.getText().toString());
    }
}
