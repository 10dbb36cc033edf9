package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends ModuleTestSupport {
    /**
     * The forgotten password flow (security question, verify code, new password) resets the
     * password: the member then logs in with the new one.
     */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        ForgetPasswordActivity forget = open(app, "/member/ForgetPasswordActivity", ForgetPasswordActivity.class);
        View form = forget.findViewById(R.id.forget_password_form_view);
        List<EditText> fields = all(form, EditText.class);
        fields.get(0).setText("0912345678");
        fields.get(1).setText("blue");
        // the security question picker: its first question is the member's
        tap(form, forget.getString(R.string.memberforgetpwd_securityquestion));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), forget.getString(R.string.g_ok));
        tap(form, forget.getString(R.string.memberforgetpwd_b_send));

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ForgetPasswordVerifyActivity verify = follow(app, ForgetPasswordVerifyActivity.class);
        View verifyForm = verify.findViewById(R.id.forget_password_form_view);
        all(verifyForm, EditText.class).get(0).setText("123456");
        tap(verifyForm, verify.getString(R.string.memberforgetpwdverify_b_verify));

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ResetPasswordActivity reset = follow(app, ResetPasswordActivity.class);
        View resetForm = reset.findViewById(R.id.reset_password_form);
        List<EditText> passwords = all(resetForm, EditText.class);
        passwords.get(0).setText("NewPass99");
        passwords.get(1).setText("NewPass99");
        Dialog before = ShadowDialog.getLatestDialog();
        tap(resetForm, reset.getString(R.string.memberresetpwd_b_reset));
        // the reset's answer shows its dialog
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before));

        // the member logs in with the new password once the reset request is through
        MemberTestSupport.login(app, "0912345678", "NewPass99");
    }
}
