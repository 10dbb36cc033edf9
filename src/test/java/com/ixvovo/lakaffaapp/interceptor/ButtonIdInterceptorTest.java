package com.ixvovo.lakaffaapp.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvovo.lakaffaapp.view.HomeActivity;
import com.ixvovo.lakaffaapp.view.WalletInitActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmmember.MemberProfileActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.mmrmsetting.SettingHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home button interceptor: buttons the app adds (setting home 100/101/102, drawer 100) go to
 * the intercept route, and the interceptor opens the member profile or, for a logged-in member,
 * the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonIdInterceptorTest extends ModuleTestSupport {
    /**
     * Drawer wallet button (code 2) opens the member portal without a member; with one, setting
     * home's "Member profile" (code 10) opens the profile, its "Wallet" the wallet in its settings
     * mode, and the drawer button the wallet.
     */
    @Test
    public void interceptedButtonsOpenTheProfileOrTheWalletAfterLogin() throws Exception {
        HomeActivity home = open(app, "/app/HomeActivity", HomeActivity.class);
        ButtonBean wallet = new ButtonBean();
        wallet.setButton_id(100);
        HomeButtonIdManager.homeDrawerItemClick(home, wallet, null, null);
        assertEquals(MemberPortalActivity.class.getName(), next(app).getComponent().getClassName());

        login(app, server.baseUrl());
        SettingHomeActivity setting = open(app, "/setting/SettingHomeActivity", SettingHomeActivity.class);
        tap(setting.getWindow().getDecorView(), "Member profile");
        assertEquals(MemberProfileActivity.class.getName(), next(app).getComponent().getClassName());

        tap(setting.getWindow().getDecorView(), "Wallet");
        Intent fromSetting = next(app);
        assertEquals(WalletInitActivity.class.getName(), fromSetting.getComponent().getClassName());
        assertTrue(fromSetting.getBooleanExtra("setting_home", false));

        HomeButtonIdManager.homeDrawerItemClick(home, wallet, null, null);
        Intent fromDrawer = next(app);
        assertEquals(WalletInitActivity.class.getName(), fromDrawer.getComponent().getClassName());
        assertFalse(fromDrawer.getBooleanExtra("setting_home", true));
    }
}
