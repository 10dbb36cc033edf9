package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import res.Ids;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SimpleStyleCMSPageActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A simple-style FAQ book link to a one-page book opens that page, showing the stand-in's page. */
    @Test
    public void onePageBookLinkShowsThePage() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 2, "simple", null);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SimpleStyleCMSPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("simple_style_cms_page_page_id", 0));

        SimpleStyleCMSPageActivity activity = Robolectric.buildActivity(SimpleStyleCMSPageActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(Ids.web_view);
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        assertEquals("<p>消費累點、生日禮、會員日優惠。</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("會員權益", ((TextView) activity.findViewById(ViewIds.navTitle)).getText().toString());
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
