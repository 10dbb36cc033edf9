/*
 * Opens the point activity list through its ARouter route against the backend started for each
 * test, waits until the adapter holds two items, then checks every row's activity and brand title
 * in adapter order.
 */
package com.ixvovo.mmrmpointactivity;

import static org.junit.Assert.assertEquals;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointActivityListActivityTest extends ModuleTestSupport {
    /** The list opened by its route shows the stand-in's running point activities with their brand. */
    @Test
    public void listShowsBackendActivities() {
        PointActivityListActivity list = open(app, app.getString(R.string.route_point_activity), PointActivityListActivity.class);
        // The list loads off the main thread, so this idles the main looper between checks; it
        // fails if the app goes idle and the adapter never holds exactly two items.
        idleUntil(() -> list.adapter.getDataList().size() == 2);

        List<String> rows = new ArrayList<>();
        for (Object item : list.adapter.getDataList()) {
            PointActivityData data = (PointActivityData) item;
            rows.add(data.getActivityTitle() + " / " + data.getBrandTitle());
        }
        // Joining each row as "activity / brand" and comparing the list's toString checks order
        // and content in one assertion.
        assertEquals("[序號換點數 / 咖啡館, 每日簽到 / 咖啡館]", rows.toString());
    }
}
