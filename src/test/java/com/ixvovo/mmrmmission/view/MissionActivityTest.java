/*
 * Exercises the three entries into MissionActivity that MissionHelper offers: the mission list, my
 * missions and my achievements. Each test opens a screen through the helper, takes it from follow,
 * and reads rows from whichever fragment sits in the mission fragment container, so switching tabs
 * changes what rows returns. The second and third tests log in against the local server and
 * complete a task first. rows and badges return an empty list until their views exist, which lets
 * idleUntil poll them from the moment the activity opens.
 */
package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.MissionListData;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import adapter.MyAchievementAdapter;
import cynofen.IdIds;

@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest extends ModuleTestSupport {
    /** The home's mission button opens the mission tabs: the category list shows the stand-in's missions. */
    @Test
    public void missionButtonShowsMissionsByCategory() throws Exception {
        MissionHelper.getInstance().openMissionList(app);
        MissionActivity activity = follow(app, MissionActivity.class);
        // The initial selection lists both missions.
        idleUntil(() -> rows(activity).size() == 2);

        assertEquals(List.of("探索App", "會員日常"), titles(rows(activity)));
        TabLayout categories = activity.findViewById(IdIds.tl_tablayout);
        // Three category tabs, while the initial list shows two missions.
        assertEquals(3, categories.getTabCount());

        // the first category holds only the first mission
        categories.getTabAt(1).select();
        // Selecting a tab swaps the fragment, so the wait polls the new list until it holds one
        // row.
        idleUntil(() -> rows(activity).size() == 1);
        assertEquals(List.of("探索App"), titles(rows(activity)));
    }

    /** After the member does a task, "my missions" lists that mission with the member's progress. */
    @Test
    public void myMissionsShowProgressOfJoinedMission() throws Exception {
        login(app, server.baseUrl());
        // completeTask runs after login, so the task counts for that member.
        completeTask(app);

        MissionHelper.getInstance().openMyMission(app);
        MissionActivity activity = follow(app, MissionActivity.class);
        // the login also put the second mission into progress
        idleUntil(() -> rows(activity).size() == 2);

        // Row 0 is the mission whose task was just done; its progress and complete values both
        // read 1.
        MyMissionListData row = (MyMissionListData) rows(activity).get(0);
        assertEquals("探索App", row.getMissionTitle());
        assertEquals(1, row.getProgress());
        assertEquals(1, row.getComplete());
    }

    /** A completed milestone shows as a badge in "my achievements"; a tap shows its popup. */
    @Test
    public void myAchievementsShowCompletedMilestone() throws Exception {
        login(app, server.baseUrl());
        completeTask(app);

        MissionHelper.getInstance().openMyAchievement(app);
        MissionActivity activity = follow(app, MissionActivity.class);
        // the login completed the second mission's first milestone
        idleUntil(() -> badges(activity).size() == 2);

        // Badges are listed with 每日登入 first and 新手上路 second.
        assertEquals("每日登入", badges(activity).get(0).getTitle());
        assertEquals("新手上路", badges(activity).get(1).getTitle());
        RecyclerView list = activity.findViewById(IdIds.myAchievementRecyclerView);
        // The data and the item views appear at different times; the click needs both badge views
        // laid out.
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // Idling the main looper runs the work posted by the click, so the dialog exists before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<MyAchievementListData> badges(MissionActivity activity) {
        RecyclerView list = activity.findViewById(IdIds.myAchievementRecyclerView);
        // The list is null before the view is inflated; the empty list keeps the poll from
        // throwing.
        return list == null ? List.of() : ((MyAchievementAdapter) list.getAdapter()).getDataList();
    }

    /** The rows of the list in the selected tab's fragment. */
    private static List<? extends MissionListData> rows(MissionActivity activity) {
        // Whichever fragment the selected tab placed in the container.
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(IdIds.missionFragmentContainer);
        // Before the fragment or its view exists there are no rows to read.
        if (tab == null || tab.getView() == null) {
            return List.of();
        }
        // MissionListFragment keeps its RecyclerView under a different id from the other
        // fragments.
        RecyclerView list = tab.getView().findViewById(tab instanceof MissionListFragment ? IdIds.recyclerView : IdIds.rv_recyclerview);
        // The unchecked cast relies on every adapter here extending RecyclerViewBaseAdapter with
        // MissionListData rows.
        return ((RecyclerViewBaseAdapter<? extends MissionListData>) list.getAdapter()).getDataList();
    }

    private static List<String> titles(List<? extends MissionListData> rows) {
        return rows.stream().map(MissionListData::getMissionTitle).collect(Collectors.toList());
    }
}
