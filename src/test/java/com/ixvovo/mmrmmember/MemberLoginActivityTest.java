package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberLoginActivityTest extends ModuleTestSupport {
    /** The stand-in's member logs in on the login screen: the access token the server issues is stored. */
    @Test
    public void loginStoresTheMemberToken() throws Exception {
        MemberLoginActivity activity = MemberTestSupport.loginOnScreen(app, "0912345678", "Passw0rd");

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
        assertFalse(MemberHelper.getMemberAccessToken(app).isEmpty());
        // and lands on the app's own home
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(com.ixvovo.lakaffaapp.view.HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
