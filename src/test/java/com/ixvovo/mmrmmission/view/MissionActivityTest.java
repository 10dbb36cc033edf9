package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.helper.MissionHandler;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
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

import adapter.MyAchievementAdapter;
import cynofen.IdIds;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {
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

    /** The home's mission button opens the mission tabs: the category list shows the stand-in's missions. */
    @Test
    public void missionButtonShowsMissionsByCategory() throws Exception {
        MissionHelper.getInstance().openMissionList(app);
        MissionActivity activity = follow();
        ModuleTestSupport.await(() -> rows(activity).size() == 2);

        assertEquals(List.of("探索App", "會員日常"), titles(rows(activity)));
        TabLayout categories = activity.findViewById(IdIds.tl_tablayout);
        assertEquals(3, categories.getTabCount());

        // the first category holds only the first mission
        categories.getTabAt(1).select();
        ModuleTestSupport.await(() -> rows(activity).size() == 1);
        assertEquals(List.of("探索App"), titles(rows(activity)));
    }

    /** After the member does a task, "my missions" lists that mission with the member's progress. */
    @Test
    public void myMissionsShowProgressOfJoinedMission() throws Exception {
        ModuleTestSupport.login(app, server.baseUrl());
        completeTask(app);

        MissionHelper.getInstance().openMyMission(app);
        MissionActivity activity = follow();
        // the login also put the second mission into progress
        ModuleTestSupport.await(() -> rows(activity).size() == 2);

        MyMissionListData row = (MyMissionListData) rows(activity).get(0);
        assertEquals("探索App", row.getMissionTitle());
        assertEquals(1, row.getProgress());
        assertEquals(1, row.getComplete());
    }

    /** A completed milestone shows as a badge in "my achievements"; a tap shows its popup. */
    @Test
    public void myAchievementsShowCompletedMilestone() throws Exception {
        ModuleTestSupport.login(app, server.baseUrl());
        completeTask(app);

        MissionHelper.getInstance().openMyAchievement(app);
        MissionActivity activity = follow();
        // the login completed the second mission's first milestone
        ModuleTestSupport.await(() -> badges(activity).size() == 2);

        assertEquals("每日登入", badges(activity).get(0).getTitle());
        assertEquals("新手上路", badges(activity).get(1).getTitle());
        RecyclerView list = activity.findViewById(IdIds.myAchievementRecyclerView);
        ModuleTestSupport.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<MyAchievementListData> badges(MissionActivity activity) {
        RecyclerView list = activity.findViewById(IdIds.myAchievementRecyclerView);
        return list == null ? List.of() : ((MyAchievementAdapter) list.getAdapter()).getDataList();
    }

    /** The member does mission 1's one task, as the app reports an in-app task (the other tests here use it too). */
    static void completeTask(Application app) throws InterruptedException {
        boolean[] done = new boolean[1];
        new MissionHandler().thirdPartyMissionComplete(app, "open_news", "open_news", 1, 0, new com.ixvovo.mmrmbase.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(boolean isResultError, String code, String message) {
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onRequestDone() {
                done[0] = true;
            }
        });
        ModuleTestSupport.await(() -> done[0]);
    }

    private MissionActivity follow() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MissionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
    }

    /** The rows of the list in the selected tab's fragment. */
    private static List<? extends MissionListData> rows(MissionActivity activity) {
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(IdIds.missionFragmentContainer);
        if (tab == null || tab.getView() == null) {
            return List.of();
        }
        RecyclerView list = tab.getView().findViewById(tab instanceof MissionListFragment ? IdIds.recyclerView : IdIds.rv_recyclerview);
        return ((RecyclerViewBaseAdapter<? extends MissionListData>) list.getAdapter()).getDataList();
    }

    private static List<String> titles(List<? extends MissionListData> rows) {
        return rows.stream().map(MissionListData::getMissionTitle).collect(Collectors.toList());
    }
}
