package com.ixvovo.mmrmpoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyPointActivityTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        ModuleTestSupport.login(app, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The my-point route opens the list, which shows the member's balance with the point's title. */
    @Test
    public void routeOpensListWithMemberPoints() throws Exception {
        ARouter.getInstance().build(app.getString(R.string.route_my_point)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyPointActivity activity = Robolectric.buildActivity(MyPointActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_point_list);
        ModuleTestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.point_list_title);
        TextView value = list.getChildAt(0).findViewById(R.id.point_list_value);
        assertEquals("紅利點數", title.getText().toString());
        assertEquals("1200", value.getText().toString());
    }
}
