package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.lakaffaapp.view.HomeActivity;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import config.AppConfigManager;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The store list from home's store button, the store detail it opens, the list's preselected
 * brand, and a coupon's applicable-store list, against the stand-in's three stores (brand 1: stores 1 and 2, brand 2: store 3).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Home's store button opens the list of all stores; tapping one opens its standard-style detail. */
    @Test
    public void storeButtonListsStoresAndTapOpensDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.store_button).performClick();
        StoreActivity stores = follow(app, StoreActivity.class);
        mapReady(stores);
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 3);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店", "烘焙坊 信義店"), rowTitles(list));

        list.getChildAt(2).performClick();
        StandardStyleStoreDetailActivity detail = follow(app, StandardStyleStoreDetailActivity.class);
        idleUntil(() -> texts(detail.getWindow().getDecorView()).contains("02-2700-2001"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("烘焙坊 信義店"));
    }

    /** From the route alone, the map stand-in becomes ready and the list fills with the stores. */
    @Test
    public void storeListFillsOnceTheMapIsReady() throws Exception {
        StoreActivity stores = open(app, "/store/StoreActivity", StoreActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(stores).getLastRequestedPermission();
        stores.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 3);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店", "烘焙坊 信義店"), rowTitles(list));
    }

    /** With location allowed, the device's position (the stand-in's default) gives each store its distance, nearest first. */
    @Test
    public void allowedLocationSortsStoresByDistance() throws Exception {
        StoreActivity stores = open(app, "/store/StoreActivity", StoreActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(stores).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        stores.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 3);
        assertEquals(List.of("烘焙坊 信義店", "咖啡館 大安店", "咖啡館 中山店"), rowTitles(list));
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("423.4 m", "2.4 km", "4.1 km")));
    }

    /** A brand preselected by the caller limits the first search to that brand's stores. */
    @Test
    public void preselectedBrandListsOnlyItsStores() throws Exception {
        StoreActivity stores = open(new Intent().putExtra("store_brand_id", 1));
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 2);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店"), rowTitles(list));
    }

    /** A search that finds no store shows the empty state, and the count badge shows 0. */
    @Test
    public void searchWithoutStoresShowsEmptyStateAndZeroCount() throws Exception {
        StoreActivity stores = open(new Intent().putExtra("store_brand_id", 3));
        idleUntil(() -> texts(stores.getWindow().getDecorView()).contains("No stores found"));
        View toolbar = stores.findViewById(R.id.toolbar);
        assertTrue(texts(toolbar).toString(), texts(toolbar).contains("0"));
        assertTrue(rowTitles(stores.findViewById(R.id.recycler_view)).isEmpty());
    }

    /** The brand button opens the brand options alone; their OK narrows the list to the brands kept. */
    @Test
    public void brandOptionsNarrowTheList() throws Exception {
        StoreActivity stores = open(new Intent());
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 3);
        tap(stores.getWindow().getDecorView(), "All brands");
        settle(stores.getWindow().getDecorView());
        tap(stores.getWindow().getDecorView(), "烘焙坊");
        stores.findViewById(R.id.btnRight).performClick();
        idleUntil(() -> rowTitles(list).size() == 2);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店"), rowTitles(list));
    }

    /** The filter's area (a city and a district) narrows the list to the stores there. */
    @Test
    public void areaFilterNarrowsTheList() throws Exception {
        StoreActivity stores = openAreaFilter();
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        // 台北市, then its third district after "all districts": 中正區, 大同區, 中山區
        chooseArea(stores, 1, 3);
        idleUntil(() -> rowTitles(list).size() == 1);
        assertEquals(List.of("咖啡館 中山店"), rowTitles(list));
    }

    /** An area with no store empties the list, as the count badge's 0 says. */
    @Test
    public void areaWithoutStoresEmptiesTheList() throws Exception {
        StoreActivity stores = openAreaFilter();
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        // 台北市, then its first district after "all districts": 中正區, where no store is
        chooseArea(stores, 1, 1);
        idleUntil(() -> rowTitles(list).isEmpty());
        assertTrue(texts(stores.findViewById(R.id.toolbar)).contains("0"));
    }

    /** Back to "all cities" after a district, the filter lists every store again. */
    @Test
    public void allCitiesAfterADistrictListsEveryStore() throws Exception {
        StoreActivity stores = openAreaFilter();
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        chooseArea(stores, 1, 3);
        idleUntil(() -> rowTitles(list).size() == 1);
        settle(stores.getWindow().getDecorView());

        tap(stores.getWindow().getDecorView(), "Filter");
        settle(stores.getWindow().getDecorView());
        turn(areaPickers(stores).get(0), -1);
        tap(stores.getWindow().getDecorView(), "OK");
        idleUntil(() -> rowTitles(list).size() == 3);
    }

    /** The detail of a store the backend no longer has still takes its EDM button, unfiltered. */
    @Test
    public void missingStoresDetailOpensEdm() throws Exception {
        ARouter.getInstance().build("/store/StandardStyleStoreDetailActivity")
                .withInt("std_style_store_detail_store_id", 99).navigation(app);
        StandardStyleStoreDetailActivity detail = follow(app, StandardStyleStoreDetailActivity.class);
        tap(detail.getWindow().getDecorView(), "EDM");
        follow(app, com.ixvovo.mmrmedm.EdmListActivity.class);
    }

    /** Contact us, then Call, asks to call the store's number. */
    @Test
    public void callAsksWithTheStoresNumber() throws Exception {
        StoreActivity stores = open(new Intent());
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 3);
        list.getChildAt(2).performClick();
        StandardStyleStoreDetailActivity detail = follow(app, StandardStyleStoreDetailActivity.class);
        idleUntil(() -> texts(detail.getWindow().getDecorView()).contains("Contact us"));
        tap(detail.getWindow().getDecorView(), "Contact us");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call");
        assertTrue(dialogShows("Call customer service at 02-2700-2001?"));
    }

    /** The coupon's applicable-store list shows only the stores the coupon names. */
    @Test
    public void couponApplicableStoresListsTheCouponsStores() throws Exception {
        ARouter.getInstance().build("/store/CouponApplicableStoreActivity")
                .withInt("coupon_applicable_store_coupon_id", 2).navigation(app);
        CouponApplicableStoreActivity stores = follow(app, CouponApplicableStoreActivity.class);
        mapReady(stores);
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> !rowTitles(list).isEmpty());
        assertEquals(List.of("烘焙坊 信義店"), rowTitles(list));
    }

    private StoreActivity open(Intent extras) {
        ARouter.getInstance().build("/store/StoreActivity").with(extras.getExtras()).navigation(app);
        StoreActivity activity = follow(app, StoreActivity.class);
        mapReady(activity);
        return activity;
    }

    /**
     * The user refuses the location permission the screen asks for, and the map's ready callback is
     * answered here too (the map stand-in answers it as well); the list is filled once both the
     * stores and the map are ready.
     */
    private static void mapReady(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreMapFragment) {
                ((StoreMapFragment) fragment).listener.onReady();
            }
        }
    }

    /** The area item's two pickers: city, then district. */
    /** The store list with its three stores, then Filter and its Area picker. */
    private StoreActivity openAreaFilter() throws Exception {
        StoreActivity stores = open(new Intent());
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        idleUntil(() -> rowTitles(list).size() == 3);
        tap(stores.getWindow().getDecorView(), "Filter");
        settle(stores.getWindow().getDecorView());
        tap(stores.getWindow().getDecorView(), "Area");
        return stores;
    }

    /** Turns the open area filter's city and district pickers on by the given steps and confirms. */
    private static void chooseArea(StoreActivity stores, int city, int district) {
        List<NumberPicker> area = areaPickers(stores);
        turn(area.get(0), city);
        turn(area.get(1), district);
        tap(stores.getWindow().getDecorView(), "OK");
    }

    private static List<NumberPicker> areaPickers(FragmentActivity activity) {
        List<NumberPicker> area = new ArrayList<>();
        for (NumberPicker picker : all(activity.getWindow().getDecorView(), NumberPicker.class)) {
            boolean option = picker.getId() == R.id.option1Picker || picker.getId() == R.id.option2Picker;
            if (option && picker.getDisplayedValues() != null) {
                area.add(picker);
            }
        }
        return area;
    }

    /** The user turns the picker on by the given number of options. */
    private static void turn(NumberPicker picker, int steps) {
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, picker.getValue() + steps),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    private static List<String> rowTitles(RecyclerView list) {
        layOut(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.store_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** A map pin asked for without a context (the map's fragment detached) still gets the placeholder pin. */
    @Test
    public void mapPinWithoutContextGetsThePlaceholder() {
        AtomicReference<Bitmap> pin = new AtomicReference<>();
        ImageHelper.loadStoreMapPinBitmap(null, "https://example.com/pin.png", 90, 120,
                AppConfigManager.getInstance().getImageResource("img_store_map_location_n"), pin::set);
        assertNotNull(pin.get());
    }
}
