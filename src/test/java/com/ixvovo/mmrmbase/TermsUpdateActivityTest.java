/*
 * Builds the terms update screen from a one-term JSON list and checks the two ways its Agree
 * button gets enabled: the term screen returning OK, or the term's box ticked directly.
 */
package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsUpdateActivityTest extends ModuleTestSupport {
  /** A term of the update agreed in its term screen enables Agree, which records the check and closes the update. */
  @Test
  public void agreeingTheUpdatedTermsClosesTheUpdate() {
    Intent intent = new Intent(app, TermsUpdateActivity.class)
        .putExtra("terms_update_term_list", "[{\"id\":2,\"title\":\"Privacy\",\"content\":\"<p>privacy</p>\",\"version\":\"2.0\"}]");
    TermsUpdateActivity update = Robolectric.buildActivity(TermsUpdateActivity.class, intent).setup().get();
    View agree = update.findViewById(R.id.terms_update_done_button);
    // Agree starts disabled while the one listed term is unagreed.
    assertFalse(agree.isEnabled());

    // Tapping the title starts the term screen, and feeding that started intent back with
    // RESULT_OK acts as agreeing there.
    tap(update.getWindow().getDecorView(), "Privacy");
    shadowOf(update).receiveResult(next(app), Activity.RESULT_OK, null);
    assertTrue(agree.isEnabled());

    agree.performClick();
    assertTrue(update.isFinishing());
    // Pressing Agree stores a term check date for the member.
    assertNotNull(MemberHelper.getMemberTermCheckDateCalendar(app));
  }

  /** Ticking the box of the one updated term, without opening it, enables Agree too. */
  @Test
  public void tickingTheUpdatedTermEnablesAgree() {
    Intent intent = new Intent(app, TermsUpdateActivity.class)
        .putExtra("terms_update_term_list", "[{\"id\":2,\"title\":\"Privacy\",\"content\":\"<p>privacy</p>\",\"version\":\"2.0\"}]");
    TermsUpdateActivity update = Robolectric.buildActivity(TermsUpdateActivity.class, intent).setup().get();
    View agree = update.findViewById(R.id.terms_update_done_button);

    // With one term in the list, the first CheckBox under the window's decor view is that term's
    // box.
    all(update.getWindow().getDecorView(), CheckBox.class).get(0).performClick();

    assertTrue(agree.isEnabled());
  }
}
