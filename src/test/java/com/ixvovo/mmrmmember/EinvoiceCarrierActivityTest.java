package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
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

import member.button.MemberButtonDispatcher;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EinvoiceCarrierActivityTest {
    private BackendServer server;
    private Application app;
    private EinvoiceCarrierActivity activity;
    private View form;

    @Before
    public void setUp() throws Exception {
        server = MemberTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        MemberTestSupport.useApplication(app);
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
        // the member page's e-invoice carrier button (id 10)
        ButtonBean button = new ButtonBean();
        button.setButton_id(10);
        MemberButtonDispatcher.dispatchButton(app, button, null);
        activity = MemberTestSupport.follow(app, EinvoiceCarrierActivity.class);
        form = activity.findViewById(R.id.einvoice_carrier_form);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> v.getText().toString().equals(text));
    }

    /** A mobile barcode the e-invoice service knows is saved to the member's profile. */
    @Test
    public void knownCarrierIsSaved() throws Exception {
        all(form, EditText.class).get(0).setText("/ABC+123");
        MemberTestSupport.tap(form, activity.getString(R.string.einvoicecarrier_b_send));
        assertTrue(idleUntil(() -> dialogShows(activity.getString(R.string.einvoicecarrier_a_bindingsuccessmsg))));
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0).performClick();

        assertEquals("/ABC+123", MemberTestSupport.profile(app).getEinvoiceCarrierNo());
    }

    /** A barcode of the wrong format is not known to the service: a message, and nothing is saved. */
    @Test
    public void unknownCarrierIsNotSaved() throws Exception {
        all(form, EditText.class).get(0).setText("/abc");
        MemberTestSupport.tap(form, activity.getString(R.string.einvoicecarrier_b_send));
        assertTrue(idleUntil(() -> dialogShows(activity.getString(R.string.einvoicecarrier_a_carrieridnotexistmsg))));

        assertTrue(TextUtils.isEmpty(MemberTestSupport.profile(app).getEinvoiceCarrierNo()));
    }
}
