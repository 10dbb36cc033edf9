package com.ixvovo.mmrmmission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmmember.StringIds;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendServer;
import ui.RewardListAdapter;

@RunWith(RobolectricTestRunner.class)
public class TaskRewardActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The registration's reward button (type "referee") lists the task, its description and the points it gives. */
    @Test
    public void refereeRewardListsTaskAndPoints() throws Exception {
        TaskRewardActivity activity = open("[\"referee\"]");

        assertEquals(List.of("1 使用推薦碼註冊", "2 以好友的推薦碼註冊即得到獎勵", "3 紅利點數 50"), rows(activity));
    }

    /** A type without tasks gives no section; with no section at all the screen is empty. */
    @Test
    public void typeWithoutTasksShowsEmpty() throws Exception {
        TaskRewardActivity activity = open("[\"referee_first_purchase\"]");

        assertEquals(List.of(), rows(activity));
        assertEquals(true, activity.isEmptyStatus());
    }

    private TaskRewardActivity open(String types) throws InterruptedException {
        ARouter.getInstance().build(app.getString(StringIds.taskRewardRoute))
                .withString("task_reward_title", "Rewards")
                .withString("task_reward_type_list", types)
                .navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskRewardActivity.class.getName(), intent.getComponent().getClassName());
        TaskRewardActivity activity = Robolectric.buildActivity(TaskRewardActivity.class, intent).setup().get();
        ModuleTestSupport.await(() -> activity.pendingRequests.isEmpty());
        return activity;
    }

    private static List<String> rows(TaskRewardActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_reward_list);
        List<TaskRewardListData> data = ((RewardListAdapter) list.getAdapter()).getDataList();
        return data.stream().map(d -> d.getViewType() + " " + d.getTitle()).collect(Collectors.toList());
    }
}
