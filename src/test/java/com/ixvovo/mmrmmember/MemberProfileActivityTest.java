package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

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
public class MemberProfileActivityTest {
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
     * The profile opens after the member confirms the password, shows the member's data, and
     * saves a changed name.
     */
    @Test
    public void profileShowsAfterThePasswordAndSavesAChange() throws Exception {
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
        MemberProfileActivity activity = MemberTestSupport.open(app, "/member/MemberProfileActivity", MemberProfileActivity.class);

        View passwordDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        all(passwordDialog, EditText.class).get(0).setText("Passw0rd");
        MemberTestSupport.tap(passwordDialog, activity.getString(R.string.g_ok));

        View form = activity.findViewById(R.id.formView);
        assertTrue(idleUntil(() -> all(form, EditText.class).stream().anyMatch(field -> field.getText().toString().equals("王小明"))));
        List<EditText> fields = all(form, EditText.class);
        assertEquals("0912345678", fields.get(0).getText().toString());
        fields.get(1).setText("王大明");
        activity.findViewById(R.id.submitButton).performClick();

        // the server has the new name once the update request is through
        String name = null;
        for (int i = 0; i < 50 && !"王大明".equals(name); i++) {
            Thread.sleep(100);
            name = MemberTestSupport.profile(app).getName();
        }
        assertEquals("王大明", name);
    }

    /** An emptied required field is refused with a message, and nothing is saved. */
    @Test
    public void emptiedNameIsRefused() throws Exception {
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
        MemberProfileActivity activity = MemberTestSupport.open(app, "/member/MemberProfileActivity", MemberProfileActivity.class);
        View passwordDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        all(passwordDialog, EditText.class).get(0).setText("Passw0rd");
        MemberTestSupport.tap(passwordDialog, activity.getString(R.string.g_ok));
        View form = activity.findViewById(R.id.formView);
        assertTrue(idleUntil(() -> all(form, EditText.class).stream().anyMatch(field -> field.getText().toString().equals("王小明"))));
        Dialog before = ShadowDialog.getLatestDialog();

        all(form, EditText.class).get(1).setText("");
        activity.findViewById(R.id.submitButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertEquals("王小明", MemberTestSupport.profile(app).getName());
    }
}
