package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EinvoiceCarrierActivityTest extends ModuleTestSupport {
    private EinvoiceCarrierActivity activity;
    private View form;

    @Before
    public void setUp() {
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
        // the member page's e-invoice carrier button (id 10)
        activity = MemberTestSupport.openMemberButton(app, 10, EinvoiceCarrierActivity.class);
        form = activity.findViewById(R.id.einvoice_carrier_form);
    }

    /** A mobile barcode the e-invoice service knows is saved to the member's profile. */
    @Test
    public void knownCarrierIsSaved() throws Exception {
        all(form, EditText.class).get(0).setText("/ABC+123");
        tap(form, activity.getString(R.string.einvoicecarrier_b_send));
        assertTrue(idleUntil(() -> dialogShows(activity.getString(R.string.einvoicecarrier_a_bindingsuccessmsg))));
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0).performClick();

        assertEquals("/ABC+123", MemberTestSupport.profile(app).getEinvoiceCarrierNo());
    }

    /** A barcode of the wrong format is not known to the service: a message, and nothing is saved. */
    @Test
    public void unknownCarrierIsNotSaved() throws Exception {
        all(form, EditText.class).get(0).setText("/abc");
        tap(form, activity.getString(R.string.einvoicecarrier_b_send));
        assertTrue(idleUntil(() -> dialogShows(activity.getString(R.string.einvoicecarrier_a_carrieridnotexistmsg))));

        assertTrue(TextUtils.isEmpty(MemberTestSupport.profile(app).getEinvoiceCarrierNo()));
    }
}
