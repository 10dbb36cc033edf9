/*
 * Checks that asking the CMS helper for book 2 in the simple style goes straight to the
 * single-page screen for that book's only page, with no list in between. The test builds the
 * activity from that Intent and waits for the WebView to receive the page HTML. It then compares
 * the exact markup and the nav title.
 */
package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.Ids;

@RunWith(RobolectricTestRunner.class)
public class SimpleStyleCMSPageActivityTest extends ModuleTestSupport {
    /** A simple-style FAQ book link to a one-page book opens that page, showing the stand-in's page. */
    @Test
    public void onePageBookLinkShowsThePage() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 2, "simple", null);
        Intent intent = next(app);
        assertEquals(SimpleStyleCMSPageActivity.class.getName(), intent.getComponent().getClassName());
        // Book 2 holds a single page, and the Intent carries that page's id, 3.
        assertEquals(3, intent.getIntExtra("simple_style_cms_page_page_id", 0));

        SimpleStyleCMSPageActivity activity = Robolectric.buildActivity(SimpleStyleCMSPageActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(Ids.web_view);
        // The HTML arrives after setup, so the test waits for a loadDataWithBaseURL call before
        // reading its data.
        idleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);

        assertEquals("<p>消費累點、生日禮、會員日優惠。</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("會員權益", ((TextView) activity.findViewById(ViewIds.navTitle)).getText().toString());
    }
}
