/*
 * Opens TaskRewardActivity through its ARouter route with a title and a JSON array of reward
 * types. It then reads the reward list back as strings of view type and title. open waits until
 * the activity's pendingRequests collection is empty, so the list is read only after the requests
 * it made have finished.
 */
package com.ixvovo.mmrmmission;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmmember.StringIds;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import ui.RewardListAdapter;

@RunWith(RobolectricTestRunner.class)
public class TaskRewardActivityTest extends ModuleTestSupport {
    /** The registration's reward button (type "referee") lists the task, its description and the points it gives. */
    @Test
    public void refereeRewardListsTaskAndPoints() throws Exception {
        TaskRewardActivity activity = open("[\"referee\"]");

        // One task gives three rows: view type 1 for its title, 2 for its description, and 3 for
        // the points it gives.
        assertEquals(List.of("1 使用推薦碼註冊", "2 以好友的推薦碼註冊即得到獎勵", "3 紅利點數 50"), rows(activity));
    }

    /** A type without tasks gives no section; with no section at all the screen is empty. */
    @Test
    public void typeWithoutTasksShowsEmpty() throws Exception {
        TaskRewardActivity activity = open("[\"referee_first_purchase\"]");

        assertEquals(List.of(), rows(activity));
        // With no rows at all, the activity reports its empty status.
        assertEquals(true, activity.isEmptyStatus());
    }

    private TaskRewardActivity open(String types) {
        ARouter.getInstance().build(app.getString(StringIds.taskRewardRoute))
                .withString("task_reward_title", "Rewards")
                .withString("task_reward_type_list", types)
                .navigation(app);
        TaskRewardActivity activity = follow(app, TaskRewardActivity.class);
        // Checking pendingRequests rather than the rows also covers the empty case, where no row
        // would ever appear.
        idleUntil(() -> activity.pendingRequests.isEmpty());
        return activity;
    }

    private static List<String> rows(TaskRewardActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_reward_list);
        List<TaskRewardListData> data = ((RewardListAdapter) list.getAdapter()).getDataList();
        // Prefixing the view type lets one string check both the order of rows and the kind of
        // each.
        return data.stream().map(d -> d.getViewType() + " " + d.getTitle()).collect(Collectors.toList());
    }
}
