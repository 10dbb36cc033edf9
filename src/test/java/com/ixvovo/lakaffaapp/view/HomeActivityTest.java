package com.ixvovo.lakaffaapp.view;

import static com.ixvovo.mmrmreward.ModuleTestSupport.all;
import static com.ixvovo.mmrmreward.ModuleTestSupport.idleUntil;
import static com.ixvovo.mmrmreward.ModuleTestSupport.routeDestination;
import static com.ixvovo.mmrmreward.ModuleTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import app.brand.cache.ScenarioBrandInfoCache;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvovo.lakaffaapp.model.local.NewsInfoData;
import com.ixvovo.lakaffaapp.viewmodel.HomeVM;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import stubs.backend.BackendServer;

/**
 * The app's own home, opened through the route the splash screen follows (route_home), against the
 * backend stand-in. Its data has three more running news items than the seed (six in all) and a
 * home ad of a brand the brand search does not return; its second member has earned no points yet,
 * as a new member.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = startServer(data -> {
            data.getAsJsonArray("members").get(1).getAsJsonObject().add("points", new JsonArray());
            JsonArray items = data.getAsJsonArray("cms_items");
            items.add(cmsItem(901, "home_ad", 3, "other brand ad"));
            items.add(cmsItem(902, "news", 2, "news 5"));
            items.add(cmsItem(903, "news", 1, "news 6"));
            items.add(cmsItem(904, "news", 2, "news 7"));
        });
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // a new Application per test: ARouter and the brand cache start afresh, as in a new process
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ScenarioBrandInfoCache.getInstance().clearCache();
        server.stop();
        System.clearProperty("stubs.backend.data");
    }

    /** Home ads come from the brands found, so the ad of the unknown brand 3 is left out. */
    @Test
    public void adBannerShowsHomeAdsOfTheBrands() throws Exception {
        HomeActivity home = openHome(new Intent());
        ViewPager2 pager = home.findViewById(R.id.ad_view_pager);
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2));
    }

    /**
     * Of the six running news items five are shown, each with its brand's name; home opened again
     * takes the names from the brand cache and still shows them.
     */
    @Test
    public void newsRowShowsFiveNewsWithTheirBrands() throws Exception {
        for (int visit = 0; visit < 2; visit++) {
            HomeActivity home = openHome(new Intent());
            RecyclerView row = home.findViewById(R.id.news_recycler);
            NewsAdapter adapter = (NewsAdapter) row.getAdapter();
            assertTrue(idleUntil(() -> adapter.getDataList().size() == 5
                    && !((NewsInfoData) adapter.getData(0)).getLabel().isEmpty()));
            assertEquals("咖啡館", ((NewsInfoData) adapter.getData(0)).getLabel());
            assertEquals("烘焙坊", ((NewsInfoData) adapter.getData(1)).getLabel());
        }
    }

    /** Logged in, the member bar shows points and valid coupons, and flags points due to expire. */
    @Test
    public void memberBarShowsPointsCouponsAndDueToExpireBadge() throws Exception {
        login("member-token-0001");
        HomeActivity home = openHome(new Intent());
        View bar = home.findViewById(R.id.member_bar);
        TextView points = home.findViewById(R.id.points_amount_text);
        TextView coupons = home.findViewById(R.id.coupon_amount_text);
        View badge = home.findViewById(R.id.point_expired_badge);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.login_banner).getVisibility());
        assertTrue(idleUntil(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("1200", points.getText().toString());
        assertTrue(Integer.parseInt(coupons.getText().toString()) > 0);
    }

    /** A member without points (a new member) sees 0 points and no badge. */
    @Test
    public void noBadgeWithoutPointsDueToExpire() throws Exception {
        login("member-token-0002");
        HomeActivity home = openHome(new Intent());
        HomeVM vm = home.getViewModelProvider().get(HomeVM.class);
        assertTrue(idleUntil(() -> Boolean.FALSE.equals(vm.getPointExpired().getValue())));
        assertEquals("0", ((TextView) home.findViewById(R.id.points_amount_text)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.point_expired_badge).getVisibility());
    }

    /** My coupons, coupon activities, stores and the news list open their routes. */
    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        login("member-token-0001");
        HomeActivity home = openHome(new Intent());
        assertOpens(home, R.id.my_coupon_button, "/mycoupon/MyCouponActivity");
        assertOpens(home, R.id.coupon_button, "/couponactivity/CouponActivityListActivity");
        assertOpens(home, R.id.store_button, "/store/StoreActivity");
        assertOpens(home, R.id.news_more_button, "/news/NewsListActivity");
    }

    /** Order and e-shop open the URLs of the config keys home_order_url and home_shop_url. */
    @Test
    public void orderAndShopOpenTheirConfigUrls() throws Exception {
        HomeActivity home = openHome(new Intent());
        home.findViewById(R.id.order_button).performClick();
        assertEquals("https://example.com/order", nextViewUrl(home));
        home.findViewById(R.id.ecshop_button).performClick();
        assertEquals("https://example.com/shop", nextViewUrl(home));
    }

    /** The modal ads and the scheme URL that splash hands on: the ads show, the scheme opens once resumed. */
    @Test
    public void showsSplashModalAdsAndOpensItsScheme() throws Exception {
        Class<?> couponActivities = routeDestination("/couponactivity/CouponActivityListActivity");
        JsonArray ads = new JsonArray();
        ads.add(cmsItem(905, "modal_ad", 1, "member day"));
        HomeActivity home = openHome(new Intent().putExtra("home_modal_ad", ads.toString())
                .putExtra("home_scheme_url", "mmrm://coupon_activity"));
        assertTrue(plainDialogShowing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(couponActivities.getName(), next.getComponent().getClassName());
    }

    /** The nav bar's menu button opens the side menu; back closes it before leaving the page. */
    @Test
    public void menuButtonOpensTheDrawerAndBackClosesIt() throws Exception {
        HomeActivity home = openHome(new Intent());
        DrawerLayout drawer = all(home.getWindow().getDecorView(), DrawerLayout.class).get(0);
        home.getWindow().getDecorView().findViewWithTag("1").performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
    }

    /** The tab bar has one button per configured main button, titled from the config, in config order. */
    @Test
    public void tabBarHasTheMainButtons() throws Exception {
        HomeActivity home = openHome(new Intent());
        LinearLayout bar = home.findViewById(R.id.bottom_tab_bar);
        assertEquals(5, bar.getChildCount());
        ArrayList<View> found = new ArrayList<>();
        bar.getChildAt(1).findViewsWithText(found, "My coupons", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    /** The tab bar's my coupons and transactions open their screens for a logged-in member. */
    @Test
    public void tabBarOpensMyCouponsAndTransactions() throws Exception {
        login("member-token-0001");
        HomeActivity home = openHome(new Intent());
        LinearLayout bar = home.findViewById(R.id.bottom_tab_bar);
        assertTapOpens(home, bar, "My coupons", "/mycoupon/MyCouponActivity");
        assertTapOpens(home, bar, "Transactions", "/transaction/TransactionHistoryActivity");
    }

    /** Each side menu entry opens its screen (the member card and the wallet have tests of their own). */
    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        login("member-token-0001");
        HomeActivity home = openHome(new Intent());
        DrawerLayout drawer = all(home.getWindow().getDecorView(), DrawerLayout.class).get(0);
        ViewGroup menu = (ViewGroup) drawer.getChildAt(drawer.getChildCount() - 1);
        String[][] entries = {{"Member home", "/member/MemberHomeActivity"},
                {"Member level", "/level/MemberLevelInformationActivity"}, {"Transactions", "/transaction/TransactionHistoryActivity"},
                {"My rewards", "/reward/MyRewardListActivity"}, {"Brands", "/brand/BrandHomeActivity"},
                {"Coupon activities", "/couponactivity/CouponActivityListActivity"},
                {"Point activities", "/pointactivity/PointActivityListActivity"}, {"Stores", "/store/StoreActivity"},
                {"News", "/news/NewsListActivity"}, {"Customer service", "/service/ServiceHomeActivity"},
                {"Settings", "/setting/SettingHomeActivity"}};
        for (String[] entry : entries) {
            assertTapOpens(home, menu, entry[0], entry[1]);
        }
    }

    /** Taps the view showing the text under the group; the screen of the path opens (from home or the app). */
    private void assertTapOpens(Activity home, ViewGroup group, String text, String path) {
        Class<?> destination = routeDestination(path);
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        assertTrue(text, idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null
                || shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        next = next != null ? next : shadowOf(app).getNextStartedActivity();
        assertEquals(text, destination.getName(), next.getComponent().getClassName());
    }

    /** The nav bar's member card button shows the member card of a logged-in member. */
    @Test
    public void memberCardButtonShowsTheCard() throws Exception {
        login("member-token-0001");
        HomeActivity home = openHome(new Intent());
        home.getWindow().getDecorView().findViewWithTag("2").performClick();
        assertTrue(idleUntil(HomeActivityTest::plainDialogShowing));
    }

    /** Plays the frames of the drawer's slide: Robolectric draws none, and the slide advances on each. */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private String nextViewUrl(Activity activity) {
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    /** Whether a plain Dialog (the modal ad, the member card) is showing; progress dialogs are AlertDialogs. */
    private static boolean plainDialogShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing());
    }

    private void assertOpens(Activity home, int buttonId, String path) {
        Class<?> destination = routeDestination(path);
        home.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(path, next);
        assertEquals(path, destination.getName(), next.getComponent().getClassName());
    }

    /** Opens the screen of route_home as splash does, with the given extras. */
    private HomeActivity openHome(Intent extras) {
        Postcard postcard = ARouter.getInstance().build(app.getString(R.string.route_home));
        LogisticsCenter.completion(postcard);
        assertEquals(HomeActivity.class, postcard.getDestination());
        Intent intent = new Intent(app, HomeActivity.class).putExtras(extras);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Logs the member in as the app stores it: with an access token the backend's data issued. */
    private void login(String token) {
        MemberHelper.setMemberAccessToken(app, token);
    }

    private static JsonObject cmsItem(int id, String type, int brandId, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("cms_list_item_id", id);
        item.addProperty("type", type);
        item.addProperty("brand_id", brandId);
        item.addProperty("title", title);
        item.addProperty("start_datetime", "2024/01/01 00:00:00");
        item.addProperty("end_datetime", "2030/12/31 23:59:59");
        JsonObject image = new JsonObject();
        image.addProperty("url", "https://example.com/img/" + type + ".png");
        item.add("feature_image", image);
        return item;
    }
}

