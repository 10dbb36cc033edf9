package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvovo.mmrmbase.model.local.ButtonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import member.button.MemberButtonDispatcher;
import stubs.backend.BackendServer;

/** The member's mobile and password changes, opened from the member page buttons (ids 8 and 7). */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileUpdatingTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MemberTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        MemberTestSupport.useApplication(app);
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T openButton(int buttonId, Class<T> type) {
        ButtonBean button = new ButtonBean();
        button.setButton_id(buttonId);
        MemberButtonDispatcher.dispatchButton(app, button, null);
        return MemberTestSupport.follow(app, type);
    }

    /** Whether the dialog shown last is showing with a text containing the given one. */
    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> v.getText().toString().contains(text));
    }

    /** Closes the dialog shown last with its button. */
    private static void tapDialogButton() {
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0).performClick();
    }

    /** A new mobile, confirmed with the code sent to it, is the member's mobile afterwards. */
    @Test
    public void newMobileIsVerifiedAndShownInTheProfile() throws Exception {
        MemberProfileUpdatingMobileActivity update = openButton(8, MemberProfileUpdatingMobileActivity.class);
        List<EditText> fields = all(update.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText("0922333444");
        fields.get(1).setText("Passw0rd");
        MemberTestSupport.tap(update.findViewById(R.id.formView), update.getString(R.string.memberprofileupdatemobile_b_update));

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        MemberProfileUpdatingMobileVerifyActivity verify = MemberTestSupport.follow(app, MemberProfileUpdatingMobileVerifyActivity.class);
        View form = verify.findViewById(R.id.mobile_verify_form);
        assertTrue(MemberTestSupport.all(form, TextView.class).stream().anyMatch(v -> v.getText().toString().contains("0922333444")));
        all(form, EditText.class).get(0).setText("123456");
        MemberTestSupport.tap(form, verify.getString(R.string.memberprofilemobileverify_b_verify));
        assertTrue(idleUntil(() -> dialogShows("success")));
        tapDialogButton();

        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0922333444", MemberTestSupport.profile(app).getMobile());
    }

    /** A mobile of the wrong format is stopped on the form; a wrong code is refused by the server. */
    @Test
    public void wrongMobileFormatAndWrongCodeAreRefused() throws Exception {
        MemberProfileUpdatingMobileActivity update = openButton(8, MemberProfileUpdatingMobileActivity.class);
        List<EditText> fields = all(update.findViewById(R.id.formView), EditText.class);
        fields.get(0).setText("09223");
        fields.get(1).setText("Passw0rd");
        MemberTestSupport.tap(update.findViewById(R.id.formView), update.getString(R.string.memberprofileupdatemobile_b_update));
        assertTrue(idleUntil(() -> dialogShows(update.getString(R.string.g_e_formincorrectmobileformat))));
        assertNull(shadowOf(app).peekNextStartedActivity());

        fields.get(0).setText("0922333444");
        MemberTestSupport.tap(update.findViewById(R.id.formView), update.getString(R.string.memberprofileupdatemobile_b_update));
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        MemberProfileUpdatingMobileVerifyActivity verify = MemberTestSupport.follow(app, MemberProfileUpdatingMobileVerifyActivity.class);
        View form = verify.findViewById(R.id.mobile_verify_form);
        all(form, EditText.class).get(0).setText("654321");
        MemberTestSupport.tap(form, verify.getString(R.string.memberprofilemobileverify_b_verify));
        assertTrue(idleUntil(() -> dialogShows("驗證碼錯誤")));
        assertEquals("0912345678", MemberTestSupport.profile(app).getMobile());
    }

    /** The password changes when the current one is right: the member then logs in with the new one. */
    @Test
    public void passwordIsChangedWithTheCurrentPassword() throws Exception {
        MemberProfileUpdatingPasswordActivity update = openButton(7, MemberProfileUpdatingPasswordActivity.class);
        View form = update.findViewById(R.id.password_form);
        List<EditText> fields = all(form, EditText.class);
        fields.get(0).setText("Passw0rd");
        fields.get(1).setText("NewPass99");
        fields.get(2).setText("NewPass99");
        MemberTestSupport.tap(form, update.getString(R.string.memberprofileupdatepwd_b_update));
        assertTrue(idleUntil(() -> dialogShows("success")));
        tapDialogButton();

        assertTrue(update.isFinishing());
        MemberTestSupport.login(app, "0912345678", "NewPass99");
    }

    /** A wrong current password is refused by the server; a bad format or a mismatch stops on the form. */
    @Test
    public void wrongCurrentPasswordFormatOrMismatchIsRefused() throws Exception {
        MemberProfileUpdatingPasswordActivity update = openButton(7, MemberProfileUpdatingPasswordActivity.class);
        View form = update.findViewById(R.id.password_form);
        List<EditText> fields = all(form, EditText.class);
        fields.get(0).setText("Wrong000");
        fields.get(1).setText("NewPass99");
        fields.get(2).setText("NewPass99");
        MemberTestSupport.tap(form, update.getString(R.string.memberprofileupdatepwd_b_update));
        assertTrue(idleUntil(() -> dialogShows("密碼錯誤")));

        fields.get(0).setText("Passw0rd");
        fields.get(1).setText("abcdef");
        fields.get(2).setText("abcdef");
        MemberTestSupport.tap(form, update.getString(R.string.memberprofileupdatepwd_b_update));
        assertTrue(idleUntil(() -> dialogShows(update.getString(R.string.g_e_formincorrectpwdformat))));

        fields.get(1).setText("NewPass99");
        fields.get(2).setText("NewPass98");
        MemberTestSupport.tap(form, update.getString(R.string.memberprofileupdatepwd_b_update));
        assertTrue(idleUntil(() -> dialogShows(update.getString(R.string.memberprofileupdatepwd_e_inconsistpwd))));
        assertTrue(!update.isFinishing());
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
    }
}
