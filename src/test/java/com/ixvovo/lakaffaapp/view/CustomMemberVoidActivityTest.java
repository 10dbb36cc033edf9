package com.ixvovo.lakaffaapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomMemberVoidActivityTest extends ModuleTestSupport.LoggedIn {
    /**
     * Agreeing to the void terms writes the void email (configured address and subject, the
     * member's name and card number) and, once confirmed, voids the member and goes back home.
     */
    @Test
    public void voidByEmailVoidsTheMember() throws Exception {
        CustomMemberVoidActivity activity = Robolectric.buildActivity(CustomMemberVoidActivity.class).setup().get();
        activity.findViewById(resources.R.id.term_agree_button).performClick();

        Intent email = next(app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Arrays.asList("void@example.com"), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("會員註銷申請", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("王小明") && body.contains("M00000001") && body.contains("0912345678"));

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, activity.getString(resources.R.string.common_dialog_confirm));
        assertEquals(HomeActivity.class.getName(), next(app).getComponent().getClassName());
        // the member is logged out, and the account no longer logs in
        assertFalse(MemberHelper.isLogin(app));
        boolean loggedIn;
        try {
            login(app, server.baseUrl());
            loggedIn = true;
        } catch (RuntimeException refused) {
            loggedIn = false;
        }
        assertFalse(loggedIn);
    }
}
