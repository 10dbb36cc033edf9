package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cms.IdIds;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StandardStyleCMSPageActivityTest {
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

    /** A standard-style book lists its pages; a page opens in the page screen and steps to the previous one. */
    @Test
    public void bookListOpensPageThatStepsToPreviousPage() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 1, "standard", null);
        ModuleTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StandardStyleCMSPageListActivity.class.getName(), intent.getComponent().getClassName());

        StandardStyleCMSPageListActivity list = Robolectric.buildActivity(StandardStyleCMSPageListActivity.class, intent).setup().get();
        ModuleTestSupport.await(() -> false);
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder secondPage = list.recyclerView.findViewHolderForAdapterPosition(2);
        assertEquals("P.2", ((TextView) secondPage.itemView.findViewById(IdIds.pageNumber)).getText().toString());
        secondPage.itemView.performClick();
        Intent pageIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(StandardStyleCMSPageActivity.class.getName(), pageIntent.getComponent().getClassName());

        StandardStyleCMSPageActivity page = Robolectric.buildActivity(StandardStyleCMSPageActivity.class, pageIntent).setup().get();
        CMSPageToolbar toolbar = page.findViewById(IdIds.pageToolbar);
        ModuleTestSupport.await(() -> toolbar.getCurrentPageId() == 2);
        assertEquals("2 / 2", toolbar.getCenterText().getText().toString());
        assertEquals("理念", ((TextView) page.findViewById(IdIds.idE0)).getText().toString());

        toolbar.getPreviousPageButton().performClick();
        ModuleTestSupport.await(() -> toolbar.getCurrentPageId() == 1);
        ModuleTestSupport.await(() -> "起源".equals(((TextView) page.findViewById(IdIds.idE0)).getText().toString()));
        assertEquals("起源", ((TextView) page.findViewById(IdIds.idE0)).getText().toString());
        assertEquals("1 / 2", toolbar.getCenterText().getText().toString());
    }

    /** Picking a chapter in the search drawer scrolls to the chapter's first page row; an unknown title leaves the list. */
    @Test
    public void chapterSearchScrollsToFirstPageOfChapter() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 3, "standard", null);
        ModuleTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        StandardStyleCMSPageListActivity list = Robolectric.buildActivity(StandardStyleCMSPageListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleTestSupport.await(() -> false);
        // rows: 春季, page 4, 夏季, page 5, page 6
        assertEquals(5, list.items.size());

        int[] scrolledTo = {-1};
        list.recyclerView.setLayoutManager(new LinearLayoutManager(list) {
            @Override
            public void scrollToPosition(int position) {
                scrolledTo[0] = position;
            }
        });
        SearchItemBean unknown = new SearchItemBean();
        unknown.setTitle("秋季");
        new SearchClickHandler(list).onItemClick(unknown);
        assertEquals(-1, scrolledTo[0]);

        SearchItemBean summer = new SearchItemBean();
        summer.setTitle("夏季");
        new SearchClickHandler(list).onItemClick(summer);
        assertEquals(3, scrolledTo[0]);
        assertEquals(5, list.items.get(3).getPageId());
    }
}
