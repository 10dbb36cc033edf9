package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;

import com.ixvovo.lakaffaapp.view.HomeActivity;
import com.ixvovo.lakaffaapp.view.LightGenerationPortalActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberLoginActivityTest extends ModuleTestSupport {
    /** The stand-in's member logs in on the login screen: the access token the server issues is stored. */
    @Test
    public void loginStoresTheMemberToken() throws Exception {
        MemberTestSupport.loginOnScreen(app, "0912345678", "Passw0rd");

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
        assertFalse(MemberHelper.getMemberAccessToken(app).isEmpty());
    }

    /**
     * A screen that needs a member (drawer "Light generation") opens the member portal for a result;
     * the login lands back on that portal, which hands the target back, and the screen opens.
     */
    @Test
    public void loginReturnsToTheScreenThatAskedForIt() throws Exception {
        HomeActivity home = open(app, "/app/HomeActivity", HomeActivity.class);
        ButtonBean lightGeneration = new ButtonBean();
        lightGeneration.setButton_id(101);
        HomeButtonIdManager.homeDrawerItemClick(home, lightGeneration, null, null);
        Intent asked = next(app);
        assertEquals(MemberPortalActivity.class.getName(), asked.getComponent().getClassName());
        int requestCode = shadowOf(home).getNextStartedActivityForResult().requestCode;
        ActivityController<MemberPortalActivity> portal = Robolectric.buildActivity(MemberPortalActivity.class, asked).setup();

        MemberTestSupport.loginOnScreen(app, "0912345678", "Passw0rd");
        Intent back = next(app);
        assertEquals(MemberPortalActivity.class.getName(), back.getComponent().getClassName());
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, back.getFlags() & reuse);
        portal.newIntent(back);
        assertTrue(portal.get().isFinishing());
        shadowOf(home).callOnActivityResult(requestCode, shadowOf(portal.get()).getResultCode(), shadowOf(portal.get()).getResultIntent());
        assertEquals(LightGenerationPortalActivity.class.getName(), next(app).getComponent().getClassName());
    }

    /**
     * A wrong password: the server's message shows in the error dialog, whose button has no text
     * of its own and closes it; no token is stored.
     */
    @Test
    public void wrongPasswordShowsTheServersErrorDialog() throws Exception {
        MemberTestSupport.loginOnScreen(app, "0912345678", "Wr0ngPass");

        // the loading dialog shows first; wait for the common dialog
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("帳號或密碼錯誤", ((TextView) dialog.findViewById(R.id.dialogContent)).getText().toString());
        Button button = dialog.findViewById(R.id.dialogButton);
        assertEquals("", button.getText().toString());
        button.performClick();

        assertFalse(dialog.isShowing());
        assertFalse(MemberHelper.isLogin(app));
    }

    /**
     * A member with two-factor login gets no token from the password: the login verify screen opens
     * and the token is stored once the sent code is entered.
     */
    @Test
    public void twoFactorLoginStoresTheTokenAfterTheCode() throws Exception {
        MemberTestSupport.loginOnScreen(app, "0987654321", "Passw0rd");

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertFalse(MemberHelper.isLogin(app));
        LoginVerifyActivity verify = follow(app, LoginVerifyActivity.class);
        all(verify.findViewById(R.id.formView), EditText.class).get(0).setText("123456");
        tap(verify.findViewById(R.id.formView), verify.getString(R.string.memberloginverify_b_verify));

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
    }
}
