/*
 * Walks the standard-style CMS flow for book 1. The page list's row click starts the page screen,
 * whose toolbar tracks the current page id and its "n / total" label. On that screen the feature
 * image opens the YouTube web screen and Previous steps back one page. A second test uses book 3,
 * whose list mixes chapter rows with page rows. It replaces the layout manager to record the
 * position that a chapter search scrolls to.
 */
package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cms.IdIds;

@RunWith(RobolectricTestRunner.class)
public class StandardStyleCMSPageActivityTest extends ModuleTestSupport {
    /** A standard-style book lists its pages; a page opens in the page screen, its video opens the YouTube screen, and it steps to the previous page. */
    @Test
    public void bookListOpensPageThatStepsToPreviousPage() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 1, "standard", null);
        StandardStyleCMSPageListActivity list = follow(app, StandardStyleCMSPageListActivity.class);
        // Rows only exist once the data has loaded and the list has laid out, so waiting for the
        // holder at position 2 covers both.
        idleUntil(() -> list.recyclerView.findViewHolderForAdapterPosition(2) != null);
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder secondPage = list.recyclerView.findViewHolderForAdapterPosition(2);
        // The row at position 2 is labelled P.2 and opens page id 2.
        assertEquals("P.2", ((TextView) secondPage.itemView.findViewById(IdIds.pageNumber)).getText().toString());
        secondPage.itemView.performClick();
        StandardStyleCMSPageActivity page = follow(app, StandardStyleCMSPageActivity.class);
        CMSPageToolbar toolbar = page.findViewById(IdIds.pageToolbar);
        // The page screen fills in asynchronously. Once the toolbar reports page id 2, its label
        // reads "2 / 2".
        idleUntil(() -> toolbar.getCurrentPageId() == 2);
        assertEquals("2 / 2", toolbar.getCenterText().getText().toString());
        assertEquals("理念", ((TextView) page.findViewById(IdIds.fragmentTitle)).getText().toString());

        // page 2's feature image is a video: a tap opens the YouTube screen on its link
        clickFirstClickable(page.findViewById(IdIds.imagePager));
        CMSDefaultYoutubeWebActivity video = follow(app, CMSDefaultYoutubeWebActivity.class);
        assertEquals("https://www.youtube.com/embed/lakaffa-beans", shadowOf((WebView) video.findViewById(ViewIds.webView)).getLastLoadedUrl());

        // The toolbar page id and the fragment title are each waited for after Previous, because
        // both must change to page 1, 起源, before the assertions.
        toolbar.getPreviousPageButton().performClick();
        idleUntil(() -> toolbar.getCurrentPageId() == 1);
        idleUntil(() -> "起源".equals(((TextView) page.findViewById(IdIds.fragmentTitle)).getText().toString()));
        assertEquals("起源", ((TextView) page.findViewById(IdIds.fragmentTitle)).getText().toString());
        assertEquals("1 / 2", toolbar.getCenterText().getText().toString());
    }

    /** Picking a chapter in the search drawer scrolls to the chapter's first page row; an unknown title leaves the list. */
    @Test
    public void chapterSearchScrollsToFirstPageOfChapter() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 3, "standard", null);
        StandardStyleCMSPageListActivity list = follow(app, StandardStyleCMSPageListActivity.class);
        idleUntil(() -> !list.items.isEmpty());
        // rows: 春季, page 4, 夏季, page 5, page 6
        assertEquals(5, list.items.size());

        int[] scrolledTo = {-1};
        // Replaces the layout manager with one that only records the requested position, so the
        // test sees where the search handler scrolls without any real layout.
        list.recyclerView.setLayoutManager(new LinearLayoutManager(list) {
            @Override
            public void scrollToPosition(int position) {
                scrolledTo[0] = position;
            }
        });
        SearchItemBean unknown = new SearchItemBean();
        unknown.setTitle("秋季");
        new SearchClickHandler(list).onItemClick(unknown);
        // An unknown title must not call scrollToPosition at all, so the -1 marker is left in
        // place.
        assertEquals(-1, scrolledTo[0]);

        SearchItemBean summer = new SearchItemBean();
        summer.setTitle("夏季");
        new SearchClickHandler(list).onItemClick(summer);
        // 夏季 is the chapter row at index 2, and its first page, page 5, sits at index 3. The
        // handler scrolls to that page row, not to the chapter row.
        assertEquals(3, scrolledTo[0]);
        assertEquals(5, list.items.get(3).getPageId());
    }
}
