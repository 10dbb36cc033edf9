package com.ixvovo.mmrmbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * The brand home opened through its route, against the stand-in's two brands (1 with a menu, news,
 * coupon and point activities; 2 without a menu, with one news item and one coupon activity).
 */
@RunWith(RobolectricTestRunner.class)
public class BrandHomeActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // ARouter inits once per JVM and keeps the first test's application for navigation without
        // a context (the brand's Stores button); point it at this test's one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the brand home, refuses location, and waits for the brand popup it shows. */
    private BrandHomeActivity openWithPopup() throws Exception {
        ARouter.getInstance().build("/brand/BrandHomeActivity").navigation(app);
        BrandHomeActivity home = Robolectric.buildActivity(BrandHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ModuleTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("咖啡館"));
        return home;
    }

    /** The brand popup -> 烘焙坊: its info, nearest-store hint, news and coupon activity show; Stores opens its stores; Menu (no menu) opens nothing. */
    @Test
    public void chosenBrandShowsItsInfoAndButtonsOpenItsScreens() throws Exception {
        BrandHomeActivity home = openWithPopup();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "烘焙坊");
        ModuleTestSupport.await(() -> texts(home.getWindow().getDecorView()).contains("序號兌換麵包券"));
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("烘焙坊", "新鮮出爐", "烘焙教室開課", "開啟定位權限以查看最近門市", "02-2700-0002")));
        assertTrue(!shown.contains("每日簽到"));

        clickText(home.getWindow().getDecorView(), "Stores");
        Intent stores = awaitScreen();
        assertEquals("com.ixvovo.mmrmstore.StoreActivity", stores.getComponent().getClassName());
        assertEquals(2, stores.getIntExtra("store_brand_id", 0));

        Dialog popup = ShadowDialog.getLatestDialog();
        clickText(home.getWindow().getDecorView(), "Menu");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen());
    }

    /** Leaving the popup without a choice falls back to the first brand, whose Menu opens its menu list. */
    @Test
    public void cancelledPopupShowsFirstBrand() throws Exception {
        BrandHomeActivity home = openWithPopup();
        ShadowDialog.getLatestDialog().cancel();

        ModuleTestSupport.await(() -> texts(home.getWindow().getDecorView()).contains("每日簽到"));
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("咖啡館", "門市營業時間調整", "100點換拿鐵")));

        clickText(home.getWindow().getDecorView(), "Menu");
        Intent menu = awaitScreen();
        assertEquals(1, menu.getIntExtra("menu_list_brand_id", 0));
    }

    /** The contact block of a brand with phone, e-mail and location offers all three; calling asks to confirm the number. */
    @Test
    public void contactOffersEachChannel() throws Exception {
        BrandHomeActivity home = openWithPopup();
        ShadowDialog.getLatestDialog().cancel();
        ModuleTestSupport.await(() -> texts(home.getWindow().getDecorView()).contains("聯絡資訊"));
        clickText(home.getWindow().getDecorView(), "聯絡資訊");
        shadowOf(Looper.getMainLooper()).idle();
        View contact = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(contact).containsAll(List.of("撥打電話", "寄送電子郵件", "導航")));
        clickText(contact, "撥打電話");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("確定撥打 02-2700-0001？"));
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
        ModuleTestSupport.await(() -> (started[0] = nextScreen()) != null);
        return started[0];
    }

    private static void clickText(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
