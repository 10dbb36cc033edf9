/*
 * Opens TaskDetailActivity from the first clickable task row of mission 1's detail and checks its
 * two tabs. openTask waits for the detail's MissionDetailFragment, then for the milestone task
 * form to gain children, then for the task's information tab. Every test therefore starts on a
 * loaded first tab. One test logs in and completes the task before opening; the other does
 * neither, which changes what the progress tab shows.
 */
package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cynofen.IdIds;
import mission.ui.MissionDetailFragment;
import mission.ui.TaskInformationFragment;
import mission.ui.TaskProgressFragment;
import res.R;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest extends ModuleTestSupport {
    /** A task of the mission detail opens its detail; once done, its progress tab shows 1/1 and the completion. */
    @Test
    public void taskRowOpensTaskWithInformationAndProgress() throws Exception {
        login(app, server.baseUrl());
        completeTask(app);
        TaskDetailActivity task = openTask();

        // The information tab names the task, 兌換點數活動.
        assertTrue(texts(tab(task).getView()).contains("兌換點數活動"));
        ((TabLayout) task.findViewById(IdIds.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 replaces the fragment; the wait ends once the progress fragment has a
        // view.
        idleUntil(() -> tab(task) instanceof TaskProgressFragment);
        List<String> texts = texts(tab(task).getView());
        // After the task is done, progress reads 1 of 1 and shows the completion.
        assertTrue(texts.toString(), texts.containsAll(List.of("My progress", "1/1", "Completed")));
    }

    /** Without a login there is no history: the progress tab shows 0/1 and the empty text. */
    @Test
    public void progressWithoutLoginIsEmpty() throws Exception {
        TaskDetailActivity task = openTask();

        ((TabLayout) task.findViewById(IdIds.tabLayout)).getTabAt(1).select();
        idleUntil(() -> tab(task) instanceof TaskProgressFragment);
        List<String> texts = texts(tab(task).getView());
        // With no member there is no history: 0 of 1 and the empty-state sentence.
        assertTrue(texts.toString(), texts.containsAll(List.of("0/1", "You have not done this task yet.")));
    }

    private TaskDetailActivity openTask() {
        MissionHelper.getInstance().openMissionDetail(app, 1);
        MissionDetailActivity detail = follow(app, MissionDetailActivity.class);
        idleUntil(() -> detailTab(detail) != null);
        ViewGroup tasks = detailTab(detail).getView().findViewById(IdIds.milestoneTaskForm);
        // Task rows appear only after the detail's data loads.
        idleUntil(() -> tasks.getChildCount() > 0);
        clickFirstClickable(tasks);
        TaskDetailActivity task = follow(app, TaskDetailActivity.class);
        idleUntil(() -> tab(task) instanceof TaskInformationFragment);
        return task;
    }

    private static Fragment detailTab(MissionDetailActivity detail) {
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.activity_tab_fl_tab_container);
        // Requires a MissionDetailFragment with a view, while tab below accepts any fragment with
        // a view.
        return f instanceof MissionDetailFragment && f.getView() != null ? f : null;
    }

    private static Fragment tab(TaskDetailActivity task) {
        Fragment f = task.getSupportFragmentManager().findFragmentById(IdIds.fragmentContainer);
        return f != null && f.getView() != null ? f : null;
    }
}
