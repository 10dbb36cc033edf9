/*
 * Opens the term screen for one term, taps Agree, and checks both the OK result and the version
 * the device stores for that term.
 */
package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermActivityTest extends ModuleTestSupport {
  /** Agreeing to a term opened from the terms update marks it read at the server and on the device. */
  @Test
  public void agreeingMarksTheTermRead() throws Exception {
    // The seeded token gives the agree request a logged-in member to mark the term read for.
    MemberHelper.setMemberAccessToken(app, "member-token-0002");
    Intent intent = new Intent(app, TermActivity.class)
        .putExtra("term_term", "{\"id\":2,\"title\":\"Privacy\",\"content\":\"<p>privacy</p>\",\"version\":\"1.1\"}")
        .putExtra("term_read_type", 122);
    TermActivity term = Robolectric.buildActivity(TermActivity.class, intent).setup().get();

    term.findViewById(R.id.term_agree_button).performClick();

    // Agreeing waits on a request, so the test idles until the screen finishes instead of
    // asserting at once.
    assertTrue(idleUntil(term::isFinishing));
    assertEquals(Activity.RESULT_OK, shadowOf(term).getResultCode());
    // Read terms are keyed by the id as a string, and 1.1 is the version carried in the extra.
    assertEquals("1.1", MemberHelper.getMemberAlreadyReadTerm(app).get("2").getVersion());
  }
}
