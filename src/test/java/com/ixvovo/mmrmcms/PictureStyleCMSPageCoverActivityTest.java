/*
 * Drives the picture-style CMS cover for book 3, which the CMS helper opens in the EDM style named
 * by the app config. Each test starts from openCover, which follows the started cover and waits
 * until its ViewPager has an adapter. From there the tests page with the toolbar, open a page's
 * detail into the picture-style page screen, open the page list through the right nav, and jump to
 * a chapter by search, both on the cover and from the list through an activity result. The
 * toolbar's centre text shows the current pager index counted from one over the page count, so it
 * is checked alongside getCurrentItem.
 */
package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cms.IdIds;
import config.AppConfigManager;

@RunWith(RobolectricTestRunner.class)
public class PictureStyleCMSPageCoverActivityTest extends ModuleTestSupport {
    /**
     * Shared start for every test. The pages load after the cover is created, and the tests read
     * getCount and the pager's children, so openCover waits for the adapter before returning.
     */
    private PictureStyleCMSPageCoverActivity openCover() throws Exception {
        // An EDM book opens in the style the app's local config names for EDM (picture).
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 3, AppConfigManager.getInstance().getConfig().getEDMStyle(), null);
        PictureStyleCMSPageCoverActivity cover = follow(app, PictureStyleCMSPageCoverActivity.class);
        idleUntil(() -> cover.pageViewPager.getAdapter() != null);
        return cover;
    }

    /** The cover pages through the book's pages; a page with details opens its picture-style page. */
    @Test
    public void coverPagesThroughBookAndOpensPageDetails() throws Exception {
        PictureStyleCMSPageCoverActivity cover = openCover();
        // Book 3 has three pages, so index 0 reads as "1 / 3". After Next, index 1 reads as "2 /
        // 3".
        assertEquals(3, cover.pageViewPager.getAdapter().getCount());
        assertEquals("1 / 3", cover.toolbar.getCenterText().getText().toString());

        cover.toolbar.getNextPageButton().performClick();
        // The page change is waited for rather than asserted straight after the click.
        idleUntil(() -> cover.pageViewPager.getCurrentItem() != 0);
        assertEquals(1, cover.pageViewPager.getCurrentItem());
        assertEquals("2 / 3", cover.toolbar.getCenterText().getText().toString());

        // Goes back to index 0 and waits for its label, so the child view read next belongs to the
        // first page, whose detail button is visible.
        cover.pageViewPager.setCurrentItem(0);
        idleUntil(() -> "1 / 3".equals(cover.toolbar.getCenterText().getText().toString()));
        View firstPage = cover.pageViewPager.getChildAt(0);
        View detail = firstPage.findViewById(IdIds.detailButton);
        assertEquals(View.VISIBLE, detail.getVisibility());
        detail.performClick();
        Intent pageIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureStyleCMSPageActivity.class.getName(), pageIntent.getComponent().getClassName());
        // The extra carries the page id, 4, rather than the pager index, 0. The same book's
        // chapter search below lands on page id 5 at index 1.
        assertEquals(4, pageIntent.getIntExtra("picture_style_cms_page_page_id", 0));

        PictureStyleCMSPageActivity page = Robolectric.buildActivity(PictureStyleCMSPageActivity.class, pageIntent).setup().get();
        WebView web = page.findViewById(IdIds.contentWebView);
        // The page HTML reaches the WebView after setup, so the test waits for a
        // loadDataWithBaseURL call before checking its text. The bottom button stays hidden on
        // this page.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("櫻花拿鐵"));
        assertEquals(View.GONE, page.bottomButton.getVisibility());
    }

    /** The cover's first nav button (its index art is a drawable) opens the book's page list. */
    @Test
    public void indexButtonOpensThePageList() throws Exception {
        PictureStyleCMSPageCoverActivity cover = openCover();
        ((ViewGroup) cover.findViewById(com.ixvovo.mmrmbase.R.id.navRightContainer)).getChildAt(0).performClick();
        Intent list = shadowOf(cover).getNextStartedActivityForResult().intent;
        assertEquals(PictureStyleCMSPageListActivity.class.getName(), list.getComponent().getClassName());
    }

    /** Chapter search on the cover and on the page index both lead to the chapter's first page. */
    @Test
    public void chapterSearchJumpsToFirstPageOfChapter() throws Exception {
        PictureStyleCMSPageCoverActivity cover = openCover();
        SearchItemBean summer = new SearchItemBean();
        summer.setTitle("夏季");

        // The 夏季 chapter begins at page id 5, so the cover moves to pager index 1.
        new PageCoverSearchListener(cover).onItemClick(summer);
        assertEquals(1, cover.pageViewPager.getCurrentItem());
        assertEquals(5, cover.toolbar.getCurrentPageId());

        cover.pageViewPager.setCurrentItem(0);
        // The list screen receives the cover's own book, serialised with Gson, so its chapters and
        // pages match the cover's.
        Intent listIntent = new Intent(app, PictureStyleCMSPageListActivity.class)
                .putExtra("picture_style_cms_page_list_book", new Gson().toJson(cover.book));
        PictureStyleCMSPageListActivity list = Robolectric.buildActivity(PictureStyleCMSPageListActivity.class, listIntent).setup().get();
        SearchItemBean unknown = new SearchItemBean();
        unknown.setTitle("秋季");
        // A title that matches no chapter leaves the list open and sets no result.
        new PageListSearchListener(list).onItemClick(unknown);
        assertEquals(false, list.isFinishing());

        new PageListSearchListener(list).onItemClick(summer);
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(5, result.getIntExtra("picture_style_cms_page_cover_page_id", 0));
        // The list's result is handed to the cover by hand, with code 11 and RESULT_OK. Its page
        // id 5 must move the pager from index 0 back to index 1.
        cover.onActivityResult(11, Activity.RESULT_OK, result);
        assertEquals(1, cover.pageViewPager.getCurrentItem());
    }
}
