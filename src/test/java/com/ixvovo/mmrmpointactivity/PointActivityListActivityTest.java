package com.ixvovo.mmrmpointactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PointActivityListActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(8080);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The list opened by its route shows the stand-in's running point activities with their brand. */
    @Test
    public void listShowsBackendActivities() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(app.getString(R.string.route_point_activity)).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PointActivityListActivity.class.getName(), started.getComponent().getClassName());

        PointActivityListActivity list = Robolectric.buildActivity(PointActivityListActivity.class, started).setup().get();
        idleUntil(() -> list.adapter.getDataList().size() == 2);

        List<String> rows = new ArrayList<>();
        for (Object item : list.adapter.getDataList()) {
            PointActivityData data = (PointActivityData) item;
            rows.add(data.getActivityTitle() + " / " + data.getBrandTitle());
        }
        assertEquals("[序號換點數 / 咖啡館, 每日簽到 / 咖啡館]", rows.toString());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
