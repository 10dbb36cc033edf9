package com.ixvovo.mmrmpoint;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;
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
}
