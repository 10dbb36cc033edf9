package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmmember.MemberTestSupport.all;
import static com.ixvovo.mmrmmember.MemberTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvovo.mmrmbase.model.local.ButtonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import member.button.MemberButtonDispatcher;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MemberReferralCodeActivityTest {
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

    /**
     * The member page's referral button (id 11) shows the member's code, copies and shares it, and
     * shows the reward rows of the sides that have reward tasks (the seed has a referrer and a
     * referee task).
     */
    @Test
    public void referralCodeIsShownCopiedAndShared() throws Exception {
        ButtonBean button = new ButtonBean();
        button.setButton_id(11);
        MemberButtonDispatcher.dispatchButton(app, button, null);
        MemberReferralCodeActivity activity = MemberTestSupport.follow(app, MemberReferralCodeActivity.class);
        View form = activity.findViewById(R.id.referral_form_view);
        assertTrue(idleUntil(() -> "R000001".equals(all(form, EditText.class).get(0).getText().toString())
                && activity.findViewById(R.id.referral_rewards_container).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.referral_my_rewards_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.referral_others_rewards_layout).getVisibility());

        all(form, ImageView.class).stream().filter(View::hasOnClickListeners).findFirst().get().performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("R000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.referral_share_button).performClick();
        assertTrue(idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("R000001") && text.contains("https://example.com/app/android"));
    }
}
