/*
 * Checks that book 1 in the simple style, which has several pages, opens the page list instead of
 * a single page. It also checks that clicking a row starts the single-page screen with that row's
 * page id. The row is read through its view holder, so the test relies on the list having laid out
 * the row at adapter position 2.
 */
package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cms.IdIds;

@RunWith(RobolectricTestRunner.class)
public class SimpleStyleCMSPageListActivityTest extends ModuleTestSupport {
    /** A simple-style book link to a book of several pages lists them; tapping one opens that page. */
    @Test
    public void severalPageBookLinkListsPagesThatOpenThePage() throws Exception {
        CMSIdDirectHelper.getInstance().handleCMSBookId(app, 1, "simple", null);
        SimpleStyleCMSPageListActivity activity = follow(app, SimpleStyleCMSPageListActivity.class);
        RecyclerView list = activity.findViewById(IdIds.simpleListRecyclerView);
        // The row at adapter position 2 is titled 理念, and the Intent below shows that it carries
        // page id 2.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder secondPage = list.findViewHolderForAdapterPosition(2);
        assertEquals("理念", ((TextView) secondPage.itemView.findViewById(IdIds.cardTitle)).getText().toString());

        // The click is sent to the row's item container view, not to itemView, because that
        // container is the view the test expects to start the page.
        secondPage.itemView.findViewById(IdIds.itemContainer).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleStyleCMSPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("simple_style_cms_page_page_id", 0));
    }
}
