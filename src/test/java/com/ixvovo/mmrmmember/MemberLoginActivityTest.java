package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;

import com.ixvovo.mmrmbase.helper.MemberHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MemberLoginActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MemberTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The stand-in's member logs in on the login screen: the access token the server issues is stored. */
    @Test
    public void loginStoresTheMemberToken() throws Exception {
        MemberLoginActivity activity = MemberTestSupport.open(app, "/member/MemberLoginActivity", MemberLoginActivity.class);

        List<EditText> fields = all(activity.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText("0912345678");
        fields.get(1).setText("Passw0rd");
        MemberTestSupport.tap(activity.findViewById(R.id.formView), activity.getString(R.string.memberlogin_b_login));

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
        MemberLoginActivity activity = MemberTestSupport.open(app, "/member/MemberLoginActivity", MemberLoginActivity.class);

        List<EditText> fields = all(activity.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText("0912345678");
        fields.get(1).setText("Wr0ngPass");
        MemberTestSupport.tap(activity.findViewById(R.id.formView), activity.getString(R.string.memberlogin_b_login));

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
        MemberLoginActivity activity = MemberTestSupport.open(app, "/member/MemberLoginActivity", MemberLoginActivity.class);

        List<EditText> fields = all(activity.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText("0987654321");
        fields.get(1).setText("Passw0rd");
        MemberTestSupport.tap(activity.findViewById(R.id.formView), activity.getString(R.string.memberlogin_b_login));

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertFalse(MemberHelper.isLogin(app));
        LoginVerifyActivity verify = MemberTestSupport.follow(app, LoginVerifyActivity.class);
        all(verify.findViewById(R.id.formView), EditText.class).get(0).setText("123456");
        MemberTestSupport.tap(verify.findViewById(R.id.formView), verify.getString(R.string.memberloginverify_b_verify));

        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
    }
}
