package com.ixvovo.lakaffaapp.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.lakaffaapp.view.HomeActivity;
import com.ixvovo.lakaffaapp.view.WalletInitActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmmember.MemberLoginActivity;
import com.ixvovo.mmrmmember.MemberProfileActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmsetting.SettingHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The home button interceptor: buttons the app adds (setting home 100/101/102, drawer 100) go to
 * the intercept route, and the interceptor opens the member profile or, for a logged-in member,
 * the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonIdInterceptorTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drawer wallet button (code 2) opens the login screen without a member; with one, setting
     * home's "Member profile" (code 10) opens the profile, its "Wallet" the wallet in its settings
     * mode, and the drawer button the wallet.
     */
    @Test
    public void interceptedButtonsOpenTheProfileOrTheWalletAfterLogin() throws Exception {
        HomeActivity home = open("/app/HomeActivity", HomeActivity.class);
        ButtonBean wallet = new ButtonBean();
        wallet.setButton_id(100);
        HomeButtonIdManager.homeDrawerItemClick(home, wallet, null, null);
        assertEquals(MemberLoginActivity.class.getName(), next().getComponent().getClassName());

        ModuleTestSupport.login(app, server.baseUrl());
        SettingHomeActivity setting = open("/setting/SettingHomeActivity", SettingHomeActivity.class);
        tap(setting.getWindow().getDecorView(), "Member profile");
        assertEquals(MemberProfileActivity.class.getName(), next().getComponent().getClassName());

        tap(setting.getWindow().getDecorView(), "Wallet");
        Intent fromSetting = next();
        assertEquals(WalletInitActivity.class.getName(), fromSetting.getComponent().getClassName());
        assertTrue(fromSetting.getBooleanExtra("setting_home", false));

        HomeButtonIdManager.homeDrawerItemClick(home, wallet, null, null);
        Intent fromDrawer = next();
        assertEquals(WalletInitActivity.class.getName(), fromDrawer.getComponent().getClassName());
        assertFalse(fromDrawer.getBooleanExtra("setting_home", true));
    }

    private <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation(app);
        T activity = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity started; the interceptor runs on ARouter's executor, so this waits for it. */
    private Intent next() throws InterruptedException {
        ModuleTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return intent;
    }

    private static void tap(View view, String text) {
        View found = find(view, text);
        if (found == null) {
            throw new AssertionError("no view with text " + text);
        }
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
}
