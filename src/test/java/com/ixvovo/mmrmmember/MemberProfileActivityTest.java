package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import app.resourceids.IdRes;
import app.ui.form.InputField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MemberProfileActivityTest extends ModuleTestSupport {
    /** Logs the member in and opens the profile, confirming the password; returns it once it shows the member's data. */
    private MemberProfileActivity openProfile() {
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
        MemberProfileActivity activity = open(app, "/member/MemberProfileActivity", MemberProfileActivity.class);
        View passwordDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        all(passwordDialog, EditText.class).get(0).setText("Passw0rd");
        tap(passwordDialog, activity.getString(R.string.g_ok));
        View form = activity.findViewById(R.id.formView);
        assertTrue(idleUntil(() -> all(form, EditText.class).stream().anyMatch(field -> field.getText().toString().equals("王小明"))));
        return activity;
    }

    /**
     * The profile opens after the member confirms the password, shows the member's data, and
     * saves a changed name.
     */
    @Test
    public void profileShowsAfterThePasswordAndSavesAChange() throws Exception {
        MemberProfileActivity activity = openProfile();
        List<EditText> fields = all(activity.findViewById(R.id.formView), EditText.class);
        assertEquals("0912345678", fields.get(0).getText().toString());
        fields.get(1).setText("王大明");
        activity.findViewById(R.id.submitButton).performClick();

        // the server has the new name once the update request is through
        assertTrue(idleUntil(() -> "王大明".equals(MemberTestSupport.profile(app).getName())));
    }

    /** An emptied required field is refused with a message, and nothing is saved. */
    @Test
    public void emptiedNameIsRefused() throws Exception {
        MemberProfileActivity activity = openProfile();
        Dialog before = ShadowDialog.getLatestDialog();

        all(activity.findViewById(R.id.formView), EditText.class).get(1).setText("");
        activity.findViewById(R.id.submitButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertEquals("王小明", MemberTestSupport.profile(app).getName());
    }

    /**
     * The member binds the Facebook account in the profile; after logout, a Facebook login of
     * another account opens the registration binding, and one of the bound account logs the member in.
     */
    @Test
    public void facebookLoginLogsInTheMemberWhoBoundTheAccount() throws Exception {
        MemberProfileActivity activity = openProfile();
        View form = activity.findViewById(R.id.formView);
        tap(form, "Facebook");
        assertTrue(idleUntil(() -> find(form, activity.getString(R.string.memberprofile_fbloginbinding)) != null));
        MemberHelper.logout(app);

        System.setProperty("facebook.account", "100000000000002");
        try {
            facebookLogin();
        } finally {
            System.clearProperty("facebook.account");
        }
        assertEquals(RegisterRequiredActivity.class.getName(), next(app).getComponent().getClassName());
        facebookLogin();
        assertTrue(idleUntil(() -> MemberHelper.isLogin(app)));
        assertEquals("王小明", MemberTestSupport.profile(app).getName());
    }

    private void facebookLogin() {
        MemberPortalActivity portal = open(app, "/member/MemberPortalActivity", MemberPortalActivity.class);
        tap(portal.findViewById(R.id.formView), "Log in with Facebook");
    }

    /**
     * A failed request without a server message (as the profile's verification retry gets) still
     * runs the caller's listener once its dialog is closed.
     */
    @Test
    public void failureWithoutServerMessageRunsTheCallersListener() {
        AtomicBoolean retried = new AtomicBoolean();
        Utility.showRequestFailureDialog(Robolectric.buildActivity(Activity.class).setup().get(), false, null, view -> retried.set(true));
        clickDialogButton(ViewIds.dialogButton);
        assertTrue(retried.get());
    }

    /** A field made with a type (as a form row can be) takes a padding on its content layout. */
    @Test
    public void typedInputFieldTakesPadding() {
        InputField field = new InputField(Robolectric.buildActivity(Activity.class).setup().get(), "text");
        field.setPadding(7);
        assertEquals(7, field.getView().findViewById(IdRes.contentLayout).getPaddingTop());
    }
}
