/*
 * Checks the member page's referral screen for a member logged in by setUp. It waits for the code
 * and the reward rows the server fills in, then taps the copy icon and the share button and reads
 * back the clipboard and the started chooser. The copy and share checks look for the same code the
 * first wait saw, so they only pass once that load has finished.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberReferralCodeActivityTest extends ModuleTestSupport {
    @Before
    public void setUp() {
        // Runs before each test through the member handler, so the referral screen loads this
        // member's code; the helper throws AssertionError if no token arrives.
        MemberTestSupport.login(app, "0912345678", "Passw0rd");
    }

    /**
     * The member page's referral button (id 11) shows the member's code, copies and shares it, and
     * shows the reward rows of the sides that have reward tasks (the seed has a referrer and a
     * referee task).
     */
    @Test
    public void referralCodeIsShownCopiedAndShared() throws Exception {
        MemberReferralCodeActivity activity = MemberTestSupport.openMemberButton(app, 11, MemberReferralCodeActivity.class);
        View form = activity.findViewById(R.id.referral_form_view);
        // Waits for both the code and the rewards container, so the visibility checks below do not
        // run before the data has arrived.
        assertTrue(idleUntil(() -> "R000001".equals(all(form, EditText.class).get(0).getText().toString())
                && activity.findViewById(R.id.referral_rewards_container).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.referral_my_rewards_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.referral_others_rewards_layout).getVisibility());

        // The copy control is found as the first ImageView in the form that has a click listener,
        // not by id, so a clickable image placed before it would change which one is tapped.
        all(form, ImageView.class).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("R000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.referral_share_button).performClick();
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share button starts a chooser, so the shared text is read from EXTRA_TEXT of the
        // intent wrapped in the chooser's EXTRA_INTENT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("R000001") && text.contains("https://example.com/app/android"));
    }
}
