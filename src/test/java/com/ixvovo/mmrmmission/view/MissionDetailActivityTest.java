/*
 * Follows the mission detail screen from two entries: a tapped row of the mission list, and
 * openMissionDetail with mission id 2 after a login. tab returns the fragment in the detail's tab
 * container only once it has a view, so the instanceof waits tell which tab is showing. Text
 * checks use containsAll over the strings texts returns, which keeps them independent of layout
 * order, and the list is passed as the failure message.
 */
package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adapters.MissionListAdapter;

import java.util.List;

import cynofen.IdIds;
import mission.ui.MissionDetailFragment;
import mission.ui.MissionInformationFragment;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class MissionDetailActivityTest extends ModuleTestSupport {
    /** A tapped mission row opens its detail: the milestone, its task and reward; the second tab shows the content. */
    @Test
    public void missionRowOpensDetailWithMilestoneTaskAndReward() throws Exception {
        MissionHelper.getInstance().openMissionList(app);
        MissionActivity list = follow(app, MissionActivity.class);
        RecyclerView rows = list.findViewById(IdIds.rv_recyclerview);
        // Both the adapter data and the two row views must exist before the first child can be
        // clicked.
        idleUntil(() -> ((MissionListAdapter) rows.getAdapter()).getDataList().size() == 2 && rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();

        MissionDetailActivity detail = follow(app, MissionDetailActivity.class);
        idleUntil(() -> tab(detail) instanceof MissionDetailFragment);
        List<String> texts = texts(tab(detail).getView());
        // Without a login, milestone 新手上路 shows 0/1 for its one task, 兌換點數活動.
        assertTrue(texts.toString(), texts.containsAll(List.of("新手上路", "0/1", "兌換點數活動", "Complete 1 tasks")));

        ((TabLayout) detail.findViewById(R.id.activity_tab_tl_tab)).getTabAt(1).select();
        idleUntil(() -> tab(detail) instanceof MissionInformationFragment);
        WebView web = tab(detail).getView().findViewById(IdIds.informationWebView);
        // The information tab loads the mission's HTML as data with a base URL, and the shadow
        // keeps the last such load.
        assertEquals("<p>在點數活動中兌換一次即可完成。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** After a login, the second mission's milestone overview opens a milestone's progress: its tasks with the member's progress. */
    @Test
    public void overviewOpensMilestoneProgressWithItsTasks() throws Exception {
        login(app, server.baseUrl());
        // Mission 2 is the one whose milestone overview button shows after the login.
        MissionHelper.getInstance().openMissionDetail(app, 2);
        MissionDetailActivity detail = follow(app, MissionDetailActivity.class);
        // The button's visibility depends on loaded data, so the wait requires it to be VISIBLE as
        // well as the fragment.
        idleUntil(() -> tab(detail) instanceof MissionDetailFragment
                && tab(detail).getView().findViewById(IdIds.overviewButton).getVisibility() == View.VISIBLE);
        tab(detail).getView().findViewById(IdIds.overviewButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The row is located by its text inside the dialog's window.
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每日登入");
        // The view holding the text is not itself clickable; climbing parents reaches the row that
        // handles the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();

        MilestoneProgressDetailActivity milestone = follow(app, MilestoneProgressDetailActivity.class);
        // The task name appears only after the milestone's progress loads.
        idleUntil(() -> texts(milestone.getWindow().getDecorView()).contains("登入App"));
        List<String> texts = texts(milestone.getWindow().getDecorView());
        // Finished 1/1 and 1/1: the login completed the milestone's only task, 登入App.
        assertTrue(texts.toString(), texts.containsAll(List.of("Milestone progress", "每日登入", "Finished 1/1", "登入App", "1/1")));
    }

    private static Fragment tab(MissionDetailActivity detail) {
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.activity_tab_fl_tab_container);
        // Returns null until the fragment has a view, so callers can poll it and read getView()
        // without a null check.
        return f != null && f.getView() != null ? f : null;
    }
}
