/*
 * Robolectric tests for the news list screen, opened through its ARouter route with an optional
 * brand id extra. openNews navigates, takes the started activity and waits until no request is
 * pending and the adapter holds news. news reads the adapter's data list, and titles maps that
 * list to titles so one equality check covers both content and order. The tests cover the full
 * list, a category tab selection and a brand-limited first load.
 */
package com.ixvovo.mmrmnews;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmnews.model.local.NewsListData;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import adapters.NewsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import res.Ids;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest extends ModuleTestSupport {
    /** The news route opens the news list, which shows the stand-in's running news with their brands. */
    @Test
    public void newsRouteShowsTheStandInNews() throws Exception {
        NewsListActivity activity = openNews(null);

        List<NewsListData> news = news(activity);
        assertEquals(List.of("門市營業時間調整", "烘焙教室開課", "集點活動開跑"), titles(news));
        assertEquals(3, ((TabLayout) activity.findViewById(Ids.tabLayout)).getTabCount());
    }

    /** A category tab reloads the list with that category's news only. */
    @Test
    public void categoryTabLimitsTheList() throws Exception {
        NewsListActivity activity = openNews(null);
        TabLayout tabs = activity.findViewById(Ids.tabLayout);

        // Tab index 2 is the third tab. Selecting it starts a reload limited to that tab's
        // category.
        tabs.getTabAt(2).select();
        // Both conditions are needed. The old list of three is not empty either, so only a size of
        // two with no pending request shows that the filtered reload has finished.
        idleUntil(() -> activity.pendingRequests.isEmpty() && news(activity).size() == 2);

        assertEquals(List.of("烘焙教室開課", "集點活動開跑"), titles(news(activity)));
    }

    /** A brand given to the screen limits its first load to that brand. */
    @Test
    public void brandExtraLimitsTheFirstLoad() throws Exception {
        NewsListActivity activity = openNews(2);

        assertEquals(List.of("烘焙教室開課"), titles(news(activity)));
    }

    private NewsListActivity openNews(Integer brandId) {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(app.getString(R.string.route_news));
        // The brand extra is added only when a brand is given, so null opens the list without a
        // brand limit.
        if (brandId != null) {
            postcard.withInt("news_brand_id", brandId);
        }
        postcard.navigation(app);
        // navigation(app) only records the start; follow returns the NewsListActivity that this
        // navigation started.
        NewsListActivity activity = follow(app, NewsListActivity.class);
        // Waiting for pendingRequests to empty keeps callers from reading a list that a later
        // response could still replace.
        idleUntil(() -> activity.pendingRequests.isEmpty() && !news(activity).isEmpty());
        return activity;
    }

    private static List<NewsListData> news(NewsListActivity activity) {
        RecyclerView list = activity.findViewById(Ids.recyclerView);
        return ((NewsAdapter) list.getAdapter()).getDataList();
    }

    private static List<String> titles(List<NewsListData> news) {
        return news.stream().map(NewsListData::getNewsTitle).collect(Collectors.toList());
    }
}
