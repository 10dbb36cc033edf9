package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The member's mobile and password changes, opened from the member page buttons (ids 8 and 7). */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileUpdatingTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
    }

    /** Whether the dialog shown last is showing with a text containing the given one. */
    private static boolean dialogHolds(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(shown -> shown.contains(text));
    }

    /** Fills the mobile form with the new mobile and the member's password and sends it. */
    private static void sendMobile(MemberProfileUpdatingMobileActivity update, String mobile) {
        List<EditText> fields = all(update.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText(mobile);
        fields.get(1).setText("Passw0rd");
        tap(update.findViewById(R.id.formView), update.getString(R.string.memberprofileupdatemobile_b_update));
    }

    /** Fills the password form with the current, new and confirmed password and sends it. */
    private static void sendPasswords(MemberProfileUpdatingPasswordActivity update, String current, String changed, String confirmed) {
        View form = update.findViewById(R.id.password_form);
        List<EditText> fields = all(form, EditText.class);
        fields.get(0).setText(current);
        fields.get(1).setText(changed);
        fields.get(2).setText(confirmed);
        tap(form, update.getString(R.string.memberprofileupdatepwd_b_update));
    }

    /** Closes the dialog shown last with its button. */
    private static void tapDialogButton() {
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0).performClick();
    }

    /** A new mobile, confirmed with the code sent to it, is the member's mobile afterwards. */
    @Test
    public void newMobileIsVerifiedAndShownInTheProfile() throws Exception {
        sendMobile(MemberTestSupport.openMemberButton(app, 8, MemberProfileUpdatingMobileActivity.class), "0922333444");

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        MemberProfileUpdatingMobileVerifyActivity verify = follow(app, MemberProfileUpdatingMobileVerifyActivity.class);
        View form = verify.findViewById(R.id.mobile_verify_form);
        assertTrue(all(form, TextView.class).stream().anyMatch(v -> v.getText().toString().contains("0922333444")));
        all(form, EditText.class).get(0).setText("123456");
        tap(form, verify.getString(R.string.memberprofilemobileverify_b_verify));
        assertTrue(idleUntil(() -> dialogHolds("success")));
        tapDialogButton();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0922333444", MemberTestSupport.profile(app).getMobile());
    }

    /** A mobile of the wrong format is stopped on the form; a wrong code is refused by the server. */
    @Test
    public void wrongMobileFormatAndWrongCodeAreRefused() throws Exception {
        MemberProfileUpdatingMobileActivity update = MemberTestSupport.openMemberButton(app, 8, MemberProfileUpdatingMobileActivity.class);
        sendMobile(update, "09223");
        assertTrue(idleUntil(() -> dialogHolds(update.getString(R.string.g_e_formincorrectmobileformat))));
        assertNull(shadowOf(app).peekNextStartedActivity());

        sendMobile(update, "0922333444");
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        MemberProfileUpdatingMobileVerifyActivity verify = follow(app, MemberProfileUpdatingMobileVerifyActivity.class);
        View form = verify.findViewById(R.id.mobile_verify_form);
        all(form, EditText.class).get(0).setText("654321");
        tap(form, verify.getString(R.string.memberprofilemobileverify_b_verify));
        assertTrue(idleUntil(() -> dialogHolds("驗證碼錯誤")));
        assertEquals("0912345678", MemberTestSupport.profile(app).getMobile());
    }

    /** The password changes when the current one is right: the member then logs in with the new one. */
    @Test
    public void passwordIsChangedWithTheCurrentPassword() throws Exception {
        MemberProfileUpdatingPasswordActivity update = MemberTestSupport.openMemberButton(app, 7, MemberProfileUpdatingPasswordActivity.class);
        sendPasswords(update, "Passw0rd", "NewPass99", "NewPass99");
        assertTrue(idleUntil(() -> dialogHolds("success")));
        tapDialogButton();

        assertTrue(update.isFinishing());
        MemberTestSupport.login(app, "0912345678", "NewPass99");
    }

    /** A wrong current password is refused by the server; a bad format or a mismatch stops on the form. */
    @Test
    public void wrongCurrentPasswordFormatOrMismatchIsRefused() throws Exception {
        MemberProfileUpdatingPasswordActivity update = MemberTestSupport.openMemberButton(app, 7, MemberProfileUpdatingPasswordActivity.class);
        sendPasswords(update, "Wrong000", "NewPass99", "NewPass99");
        assertTrue(idleUntil(() -> dialogHolds("密碼錯誤")));

        sendPasswords(update, "Passw0rd", "abcdef", "abcdef");
        assertTrue(idleUntil(() -> dialogHolds(update.getString(R.string.g_e_formincorrectpwdformat))));

        sendPasswords(update, "Passw0rd", "NewPass99", "NewPass98");
        assertTrue(idleUntil(() -> dialogHolds(update.getString(R.string.memberprofileupdatepwd_e_inconsistpwd))));
        assertTrue(!update.isFinishing());
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
    }
}
