package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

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
}
