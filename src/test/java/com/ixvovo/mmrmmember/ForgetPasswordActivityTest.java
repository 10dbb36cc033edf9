package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;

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
public class ForgetPasswordActivityTest {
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

    /**
     * The forgotten password flow (security question, verify code, new password) resets the
     * password: the member then logs in with the new one.
     */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        ForgetPasswordActivity forget = MemberTestSupport.open(app, "/member/ForgetPasswordActivity", ForgetPasswordActivity.class);
        View form = forget.findViewById(R.id.forget_password_form_view);
        List<EditText> fields = all(form, EditText.class);
        fields.get(0).setText("0912345678");
        fields.get(1).setText("blue");
        // the security question picker: its first question is the member's
        MemberTestSupport.tap(form, forget.getString(R.string.memberforgetpwd_securityquestion));
        MemberTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), forget.getString(R.string.g_ok));
        MemberTestSupport.tap(form, forget.getString(R.string.memberforgetpwd_b_send));

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ForgetPasswordVerifyActivity verify = MemberTestSupport.follow(app, ForgetPasswordVerifyActivity.class);
        View verifyForm = verify.findViewById(R.id.forget_password_form_view);
        all(verifyForm, EditText.class).get(0).setText("123456");
        MemberTestSupport.tap(verifyForm, verify.getString(R.string.memberforgetpwdverify_b_verify));

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ResetPasswordActivity reset = MemberTestSupport.follow(app, ResetPasswordActivity.class);
        View resetForm = reset.findViewById(R.id.reset_password_form);
        List<EditText> passwords = all(resetForm, EditText.class);
        passwords.get(0).setText("NewPass99");
        passwords.get(1).setText("NewPass99");
        Dialog before = ShadowDialog.getLatestDialog();
        MemberTestSupport.tap(resetForm, reset.getString(R.string.memberresetpwd_b_reset));
        // the reset's answer shows its dialog
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before));

        // the member logs in with the new password once the reset request is through
        String[] result = new String[1];
        MemberReflectHelper.getInstance().login(app, "0912345678", "NewPass99", new BaseMemberReflectHelper.MemberLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginSuccess(String token, boolean needVerify, String tempToken) {
                result[0] = "logged in";
            }

            @Override
            public void onFailure(boolean isServerMessage, String rc, String rm) {
                result[0] = rc;
            }

            @Override
            public void onRequestDone() {
            }
        });
        assertTrue(idleUntil(() -> result[0] != null));
        assertEquals("logged in", result[0]);
    }
}
