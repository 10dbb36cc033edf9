/*
 * Opens the EDM list screen through its route string and idles until the view pager's adapter
 * reports two pages and a title view exists. It then checks the page count and the text of the
 * first title view found.
 */
package com.ixvovo.mmrmedm;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdmListActivityTest extends ModuleTestSupport {
    /** The EDM route opens the EDM list, with one page per stand-in EDM; the first shows its title. */
    @Test
    public void edmRouteShowsOnePagePerStandInEdm() throws Exception {
        EdmListActivity activity = open(app, app.getString(R.string.route_edm), EdmListActivity.class);
        ViewPager pager = activity.findViewById(EdmViewIds.viewPagerView);
        // The wait holds for both the page count and the title view, so the loaded pages are in
        // place before the assertions read them.
        idleUntil(() -> pager.getAdapter().getCount() == 2 && activity.findViewById(EdmViewIds.titleView) != null);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("三月電子報", ((TextView) activity.findViewById(EdmViewIds.titleView)).getText().toString());
    }
}
