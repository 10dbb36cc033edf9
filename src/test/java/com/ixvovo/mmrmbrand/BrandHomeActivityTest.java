package com.ixvovo.mmrmbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbrand.widget.BrandMoreInformation;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The brand home opened through its route, against the stand-in's two brands (1 with a menu, news,
 * coupon and point activities; 2 without a menu, with one news item and one coupon activity).
 */
@RunWith(RobolectricTestRunner.class)
public class BrandHomeActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Opens the brand home, refuses location, and waits for the brand popup it shows. */
    private BrandHomeActivity openWithPopup() throws Exception {
        BrandHomeActivity home = open(app, "/brand/BrandHomeActivity", BrandHomeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("咖啡館"));
        return home;
    }

    /** The brand popup -> 烘焙坊: its info, nearest-store hint, news and coupon activity show; Stores opens its stores; Menu (no menu) opens nothing. */
    @Test
    public void chosenBrandShowsItsInfoAndButtonsOpenItsScreens() throws Exception {
        BrandHomeActivity home = openWithPopup();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "烘焙坊");
        idleUntil(() -> texts(home.getWindow().getDecorView()).contains("序號兌換麵包券"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("烘焙坊", "新鮮出爐", "烘焙教室開課", "開啟定位權限以查看最近門市", "02-2700-0002")));
        assertTrue(!shown.contains("每日簽到"));

        tap(home.getWindow().getDecorView(), "Stores");
        Intent stores = awaitScreen();
        assertEquals("com.ixvovo.mmrmstore.StoreActivity", stores.getComponent().getClassName());
        assertEquals(2, stores.getIntExtra("store_brand_id", 0));

        Dialog popup = ShadowDialog.getLatestDialog();
        tap(home.getWindow().getDecorView(), "Menu");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen());
    }

    /** Leaving the popup without a choice falls back to the first brand, whose Menu opens its menu list. */
    @Test
    public void cancelledPopupShowsFirstBrand() throws Exception {
        BrandHomeActivity home = openWithPopup();
        ShadowDialog.getLatestDialog().cancel();

        idleUntil(() -> texts(home.getWindow().getDecorView()).contains("每日簽到"));
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("咖啡館", "門市營業時間調整", "100點換拿鐵")));

        tap(home.getWindow().getDecorView(), "Menu");
        Intent menu = awaitScreen();
        assertEquals(1, menu.getIntExtra("menu_list_brand_id", 0));
    }

    /** Next and Previous move the carousel between the two brands (wrapping round), and the brand home shows the one centred. */
    @Test
    public void nextAndPreviousMoveBetweenBrands() throws Exception {
        BrandHomeActivity home = openWithPopup();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "咖啡館");
        idleUntil(() -> texts(home.getWindow().getDecorView()).contains("每天一杯好咖啡"));
        home.findViewById(res.ViewIds.btn_next).performClick();
        assertTrue(idleUntil(() -> texts(home.getWindow().getDecorView()).contains("新鮮出爐")));
        home.findViewById(res.ViewIds.btn_previous).performClick();
        assertTrue(idleUntil(() -> texts(home.getWindow().getDecorView()).contains("每天一杯好咖啡")));
        home.findViewById(res.ViewIds.btn_previous).performClick();
        assertTrue(idleUntil(() -> texts(home.getWindow().getDecorView()).contains("新鮮出爐")));
    }

    /** Next, then Previous before the next brand has loaded: the brand home shows the brand it came back to with that brand's news. */
    @Test
    public void brandChangedWhileLoadingShowsItsOwnNews() throws Exception {
        BrandHomeActivity home = openWithPopup();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "咖啡館");
        idleUntil(() -> texts(home.getWindow().getDecorView()).contains("每天一杯好咖啡"));
        View oldNews = find(home.getWindow().getDecorView(), "門市營業時間調整");
        home.findViewById(res.ViewIds.btn_next).performClick();
        home.findViewById(res.ViewIds.btn_previous).performClick();
        idleUntil(() -> texts(home.getWindow().getDecorView()).contains("烘焙教室開課")
                || !oldNews.isAttachedToWindow() && texts(home.getWindow().getDecorView()).contains("門市營業時間調整"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("每天一杯好咖啡", "門市營業時間調整", "100點換拿鐵")));
        assertTrue(shown.toString(), !shown.contains("烘焙教室開課"));
    }

    /** The contact block of a brand with phone, e-mail and location offers all three; calling asks to confirm the number. */
    @Test
    public void contactOffersEachChannel() throws Exception {
        BrandHomeActivity home = openWithPopup();
        ShadowDialog.getLatestDialog().cancel();
        idleUntil(() -> texts(home.getWindow().getDecorView()).contains("聯絡資訊"));
        tap(home.getWindow().getDecorView(), "聯絡資訊");
        shadowOf(Looper.getMainLooper()).idle();
        View contact = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(contact).containsAll(List.of("撥打電話", "寄送電子郵件", "導航")));
        tap(contact, "撥打電話");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("確定撥打 02-2700-0001？"));
    }

    /** A null list given to a section's list setter shows the section empty. */
    @Test
    public void nullListBuildsEmptySection() {
        BrandMoreInformation section = new BrandMoreInformation(app).setCouponActivityItemBeanList(null).build();
        assertEquals(0, ((RecyclerView) section.getView().findViewById(res.ViewIds.recyclerView)).getAdapter().getItemCount());
        section = new BrandMoreInformation(app).setPointActivityItemBeanList(null).build();
        assertEquals(0, ((RecyclerView) section.getView().findViewById(res.ViewIds.recyclerView)).getAdapter().getItemCount());
    }

    /** The next screen started, past the permission requests the system handles. */
    private Intent nextScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the next screen (ARouter may start it from its interceptor thread). */
    private Intent awaitScreen() throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextScreen()) != null);
        return started[0];
    }
}
