package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.cms.IdIds;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SimpleStyleCMSPageListActivityTest {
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

    /** A simple-style book link to a book of several pages lists them; tapping one opens that page. */
    @Test
    public void severalPageBookLinkListsPagesThatOpenThePage() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 1, "simple", null);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleStyleCMSPageListActivity.class.getName(), intent.getComponent().getClassName());

        SimpleStyleCMSPageListActivity activity = Robolectric.buildActivity(SimpleStyleCMSPageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(IdIds.simpleListRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder secondPage = list.findViewHolderForAdapterPosition(2);
        assertEquals("理念", ((TextView) secondPage.itemView.findViewById(IdIds.cardTitle)).getText().toString());

        secondPage.itemView.findViewById(IdIds.itemContainer).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleStyleCMSPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("simple_style_cms_page_page_id", 0));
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
