package com.ixvovo.mmrmlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
public class MemberLevelInformationActivityTest {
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

    /** The level-up route opens the level screen, which shows the member's level end date from the member summary. */
    @Test
    public void routeOpensLevelInformation() throws Exception {
        ARouter.getInstance().build(app.getString(R.string.route_level_up)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MemberLevelInformationActivity activity = Robolectric.buildActivity(MemberLevelInformationActivity.class, intent).setup().get();
        TextView endDate = activity.findViewById(R.id.level_end_datetime_text);
        ModuleTestSupport.await(() -> endDate.getText().length() > 0);

        assertEquals(app.getString(R.string.levelinformation_enddatetime, "2026/12/31"), endDate.getText().toString());
        // the renew level has no requirement to show, so its section is hidden
        assertTrue(activity.findViewById(R.id.level_renew_form).getVisibility() == View.GONE);
    }
}
