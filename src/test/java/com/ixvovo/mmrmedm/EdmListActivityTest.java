package com.ixvovo.mmrmedm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EdmListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The EDM route opens the EDM list, with one page per stand-in EDM; the first shows its title. */
    @Test
    public void edmRouteShowsOnePagePerStandInEdm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(app.getString(R.string.route_edm)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(EdmListActivity.class.getName(), intent.getComponent().getClassName());

        EdmListActivity activity = Robolectric.buildActivity(EdmListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(EdmViewIds.viewPagerView);
        await(() -> pager.getAdapter().getCount() == 2 && activity.findViewById(EdmViewIds.titleView) != null);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("三月電子報", ((TextView) activity.findViewById(EdmViewIds.titleView)).getText().toString());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
