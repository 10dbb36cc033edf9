package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.lakaffaapp.view.HomeActivity;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The store list from home's store button, the store detail it opens, the list's preselected
 * brand, and a coupon's applicable-store list, against the stand-in's three stores (brand 1: stores 1 and 2, brand 2: store 3).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Home's store button opens the list of all stores; tapping one opens its standard-style detail. */
    @Test
    public void storeButtonListsStoresAndTapOpensDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.store_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());

        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        mapReady(stores);
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        ModuleTestSupport.await(() -> rowTitles(list).size() == 3);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店", "烘焙坊 信義店"), rowTitles(list));

        list.getChildAt(2).performClick();
        Intent detailIntent = shadowOf(stores).getNextStartedActivity();
        assertEquals(StandardStyleStoreDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        StandardStyleStoreDetailActivity detail = Robolectric.buildActivity(StandardStyleStoreDetailActivity.class, detailIntent).setup().get();
        ModuleTestSupport.await(() -> texts(detail.getWindow().getDecorView()).contains("02-2700-2001"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("烘焙坊 信義店"));
    }

    /** From the route alone, the map stand-in becomes ready and the list fills with the stores. */
    @Test
    public void storeListFillsOnceTheMapIsReady() throws Exception {
        ARouter.getInstance().build("/store/StoreActivity").navigation(app);
        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(stores).getLastRequestedPermission();
        stores.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        ModuleTestSupport.await(() -> rowTitles(list).size() == 3);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店", "烘焙坊 信義店"), rowTitles(list));
    }

    /** A brand preselected by the caller limits the first search to that brand's stores. */
    @Test
    public void preselectedBrandListsOnlyItsStores() throws Exception {
        StoreActivity stores = open(new Intent().putExtra("store_brand_id", 1));
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        ModuleTestSupport.await(() -> rowTitles(list).size() == 2);
        assertEquals(List.of("咖啡館 大安店", "咖啡館 中山店"), rowTitles(list));
    }

    /** A search that finds no store shows the empty state, and the count badge shows 0. */
    @Test
    public void searchWithoutStoresShowsEmptyStateAndZeroCount() throws Exception {
        StoreActivity stores = open(new Intent().putExtra("store_brand_id", 3));
        ModuleTestSupport.await(() -> texts(stores.getWindow().getDecorView()).contains("No stores found"));
        View toolbar = stores.findViewById(R.id.toolbar);
        assertTrue(texts(toolbar).toString(), texts(toolbar).contains("0"));
        assertTrue(rowTitles(stores.findViewById(R.id.recycler_view)).isEmpty());
    }

    /** The coupon's applicable-store list shows only the stores the coupon names. */
    @Test
    public void couponApplicableStoresListsTheCouponsStores() throws Exception {
        ARouter.getInstance().build("/store/CouponApplicableStoreActivity")
                .withInt("coupon_applicable_store_coupon_id", 2).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CouponApplicableStoreActivity stores = Robolectric.buildActivity(CouponApplicableStoreActivity.class, intent).setup().get();
        mapReady(stores);
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        ModuleTestSupport.await(() -> !rowTitles(list).isEmpty());
        assertEquals(List.of("烘焙坊 信義店"), rowTitles(list));
    }

    private StoreActivity open(Intent extras) {
        ARouter.getInstance().build("/store/StoreActivity").with(extras.getExtras()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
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

    private static List<String> rowTitles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.store_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
