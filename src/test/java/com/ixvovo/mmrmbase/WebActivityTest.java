/*
 * Checks how each web screen receives its page: a hyperlink scheme through SchemeHelper, the
 * WebActivitySettingHelper builder for plain and OAuth pages, and an HTML string for the content
 * screen. Each test starts from a bare activity or an intent, builds the started screen from the
 * captured intent, and reads what its WebView shadow was asked to load.
 */
package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.StubSecurity;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
  /**
   * Taken straight from Robolectric, as this class has no shared test base.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /** The app's hyperlink scheme, through SchemeHelper and the CMS link handler, opens the page; its back button closes it. */
  @Test
  public void hyperlinkSchemeOpensTheWebPage() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    // The target URL is Uri-encoded so its colon and slashes stay inside the url parameter, and
    // the page must load it decoded.
    SchemeHelper.openScheme(from, "mmrm://hyperlink?open_type=webview&url=" + Uri.encode("https://example.com/new"), null);

    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
    WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    assertEquals("https://example.com/new", shadowOf(web.webView).getLastLoadedUrl());
    ((ViewGroup) web.findViewById(R.id.navLeftContainer)).getChildAt(0).performClick();
    assertTrue(web.isFinishing());
  }

  /** A download that no app on the device can view (a blob link) is left alone, and the page stays open. */
  @Test
  public void aDownloadNoAppCanViewKeepsThePage() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    new WebActivitySettingHelper(from, "https://example.com/new").build();
    WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    // From here Robolectric throws if an activity is started that nothing on the device resolves,
    // so the download must not launch a viewer that cannot be found.
    shadowOf(app).checkActivities(true);

    // The arguments are URL, user agent, content disposition, MIME type and length; a blob URL
    // with a PDF type has no viewer here.
    shadowOf(web.webView).getDownloadListener().onDownloadStart("blob:https://example.com/file", "", "", "application/pdf", 10);

    assertFalse(web.isFinishing());
  }

  /** An OAuth page, under its title, is loaded with the app id, the device and the member's encrypted token. */
  @Test
  public void oauthPageSendsTheMemberHeaders() {
    MemberHelper.setMemberAccessToken(app, "member-token-0002");
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    // Turning on OAuth makes the builder start OAuthWebActivity instead of WebActivity.
    new WebActivitySettingHelper(from, "https://example.com/oauth").setTitle("Member page").setOAuth(true).build();

    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(OAuthWebActivity.class.getName(), intent.getComponent().getClassName());
    OAuthWebActivity web = Robolectric.buildActivity(OAuthWebActivity.class, intent).setup().get();
    assertEquals("https://example.com/oauth", shadowOf(web.webView).getLastLoadedUrl());
    assertEquals("Member page", ((TextView) web.findViewById(R.id.navTitle)).getText().toString());
    Map<String, String> headers = shadowOf(web.webView).getLastAdditionalHttpHeaders();
    assertEquals(app.getString(R.string.app_id), headers.get("app-id"));
    // The token header travels encrypted with the params key, and decrypting it must give back the
    // seeded token.
    assertEquals("member-token-0002", StubSecurity.decrypt(StubSecurity.PARAMS_KEY, headers.get("X-MMRM-TOKEN")));
  }

  /** An HTML text opens in the content page. */
  @Test
  public void htmlTextOpensTheContentPage() {
    Intent intent = new Intent(app, WebContentActivity.class)
        .putExtra(WebContentActivity.KEY_CONTENT, "<p>terms</p>");

    WebContentActivity page = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();

    // Content pages load through loadDataWithBaseURL, so the raw HTML is read from that call
    // rather than from a URL.
    assertEquals("<p>terms</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
  }
}
