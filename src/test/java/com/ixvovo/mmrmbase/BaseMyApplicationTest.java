package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseMyApplicationTest extends ModuleTestSupport {
  /**
   * A screen coming to the foreground runs the version check, then the terms check: the stand-in
   * has terms of the config's checked types that this member (seeded session) has never read, so
   * the terms update opens with them.
   */
  @Test
  public void unreadTermsOpenTheTermsUpdate() throws Exception {
    MemberHelper.setMemberAccessToken(app, "member-token-0002");

    Activity screen = Robolectric.buildActivity(WebContentActivity.class).setup().get();

    assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(TermsUpdateActivity.class.getName(), intent.getComponent().getClassName());
    List<Integer> ids = new ArrayList<>();
    for (JsonElement term : JsonParser.parseString(intent.getStringExtra("terms_update_term_list")).getAsJsonArray()) {
      ids.add(term.getAsJsonObject().get("id").getAsInt());
    }
    assertEquals(Arrays.asList(1, 2), ids);
  }

  /**
   * The member (seeded session) has read terms 1 and 2; the stand-in now has a newer term 2: the
   * terms update opens with term 2 only, as term 1 is unchanged.
   */
  @Test
  public void onlyTermsNewerThanTheReadOnesOpenTheTermsUpdate() throws Exception {
    server.stop();
    server = startServer(data -> data.getAsJsonArray("terms").get(1).getAsJsonObject().addProperty("version", "1.2"));
    System.clearProperty("stubs.backend.data");
    MemberHelper.setMemberAccessToken(app, "member-token-0001");

    Activity screen = Robolectric.buildActivity(WebContentActivity.class).setup().get();

    assertTrue(idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(TermsUpdateActivity.class.getName(), intent.getComponent().getClassName());
    JsonElement terms = JsonParser.parseString(intent.getStringExtra("terms_update_term_list"));
    assertEquals(1, terms.getAsJsonArray().size());
    assertEquals(2, terms.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
  }
}
