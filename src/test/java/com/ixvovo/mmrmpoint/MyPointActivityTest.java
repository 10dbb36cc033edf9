package com.ixvovo.mmrmpoint;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPointActivityTest extends ModuleTestSupport.LoggedIn {
    /** The my-point route opens the list, which shows the member's balance with the point's title. */
    @Test
    public void routeOpensListWithMemberPoints() throws Exception {
        MyPointActivity activity = open(app, app.getString(R.string.route_my_point), MyPointActivity.class);
        RecyclerView list = activity.findViewById(R.id.my_point_list);
        idleUntil(() -> !((PointListAdapter) list.getAdapter()).getDataList().isEmpty());
        layOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.point_list_title);
        TextView value = list.getChildAt(0).findViewById(R.id.point_list_value);
        assertEquals("紅利點數", title.getText().toString());
        assertEquals("1200", value.getText().toString());
    }

    /** An empty summary shows the empty view; a tap on it asks again and lists the points the backend now has. */
    @Test
    public void emptyViewRetryListsPointsOnceTheBackendHasThem() throws Exception {
        server.stop();
        // the backend has no point kinds yet, so the member's summary lists none
        server = startServer(data -> data.add("points", new JsonArray()));
        MyPointActivity activity;
        try {
            login(app, server.baseUrl());
            activity = open(app, app.getString(R.string.route_my_point), MyPointActivity.class);
            idleUntil(activity::isEmptyStatus);
        } finally {
            System.clearProperty("stubs.backend.data");
        }
        server.stop();
        server = startServer();
        login(app, server.baseUrl());

        activity.findViewById(ViewIds.maskEmptyView).performClick();
        RecyclerView list = activity.findViewById(R.id.my_point_list);
        idleUntil(() -> !((PointListAdapter) list.getAdapter()).getDataList().isEmpty());
        layOut(list);

        TextView value = list.getChildAt(0).findViewById(R.id.point_list_value);
        assertEquals("1200", value.getText().toString());
    }
}
