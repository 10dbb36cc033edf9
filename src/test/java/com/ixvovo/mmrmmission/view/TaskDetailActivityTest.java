package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cynofen.IdIds;
import mission.ui.MissionDetailFragment;
import mission.ui.TaskInformationFragment;
import mission.ui.TaskProgressFragment;
import res.R;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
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

    /** A task of the mission detail opens its detail; once done, its progress tab shows 1/1 and the completion. */
    @Test
    public void taskRowOpensTaskWithInformationAndProgress() throws Exception {
        ModuleTestSupport.login(app, server.baseUrl());
        MissionActivityTest.completeTask(app);
        TaskDetailActivity task = openTask();

        assertTrue(MissionDetailActivityTest.texts(tab(task).getView()).contains("開啟最新消息"));
        ((TabLayout) task.findViewById(IdIds.tabLayout)).getTabAt(1).select();
        ModuleTestSupport.await(() -> tab(task) instanceof TaskProgressFragment);
        List<String> texts = MissionDetailActivityTest.texts(tab(task).getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("My progress", "1/1", "Completed")));
    }

    /** Without a login there is no history: the progress tab shows 0/1 and the empty text. */
    @Test
    public void progressWithoutLoginIsEmpty() throws Exception {
        TaskDetailActivity task = openTask();

        ((TabLayout) task.findViewById(IdIds.tabLayout)).getTabAt(1).select();
        ModuleTestSupport.await(() -> tab(task) instanceof TaskProgressFragment);
        List<String> texts = MissionDetailActivityTest.texts(tab(task).getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("0/1", "You have not done this task yet.")));
    }

    private TaskDetailActivity openTask() throws InterruptedException {
        MissionHelper.getInstance().openMissionDetail(app, 1);
        MissionDetailActivity detail = MissionDetailActivityTest.follow(app, MissionDetailActivity.class);
        ModuleTestSupport.await(() -> detailTab(detail) != null);
        ViewGroup tasks = detailTab(detail).getView().findViewById(IdIds.milestoneTaskForm);
        ModuleTestSupport.await(() -> tasks.getChildCount() > 0);
        MissionDetailActivityTest.clickFirstClickable(tasks);
        TaskDetailActivity task = MissionDetailActivityTest.follow(app, TaskDetailActivity.class);
        ModuleTestSupport.await(() -> tab(task) instanceof TaskInformationFragment);
        return task;
    }


    private static Fragment detailTab(MissionDetailActivity detail) {
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.activity_tab_fl_tab_container);
        return f instanceof MissionDetailFragment && f.getView() != null ? f : null;
    }

    private static Fragment tab(TaskDetailActivity task) {
        Fragment f = task.getSupportFragmentManager().findFragmentById(IdIds.fragmentContainer);
        return f != null && f.getView() != null ? f : null;
    }



}
