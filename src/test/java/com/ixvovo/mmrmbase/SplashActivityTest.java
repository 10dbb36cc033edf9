package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.prefs.WalkthroughPrefs;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConfigManager;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ModuleTestSupport {
  @Before
  public void grantNotifications() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
  }

  /** The launcher, as the manifest declares it, shows the splash layout with its loading text. */
  @Test
  public void launcherShowsSplashLoading() throws Exception {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

    Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

    assertNotNull(splash.findViewById(R.id.splash_image));
    TextView loading = splash.findViewById(R.id.splash_loading_text);
    assertEquals(splash.getString(R.string.init_loading), loading.getText().toString());
  }

  /** The CMS lists come from the stand-in through the signed requests and go to home as extras. */
  @Test
  public void opensHomeWithTheServersCmsLists() throws Exception {
    Integer configVersion = AppConfigManager.getInstance().getConfig().getWalkthroughVersion();
    WalkthroughPrefs.setWalkthroughVersion(app, configVersion == null ? 0 : configVersion);
    Class<?> home = routeDestination(app.getString(R.string.route_home));

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

    assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    Intent intent = shadowOf(splash).getNextStartedActivity();
    assertEquals(home.getName(), intent.getComponent().getClassName());
    assertEquals(Arrays.asList("新品上市", "買一送一"), titles(intent.getStringExtra("home_cms_list")));
    assertEquals(Arrays.asList("會員日"), titles(intent.getStringExtra("home_modal_ad")));
    assertTrue(splash.isFinishing());
  }

  /**
   * Nothing stored yet, so the local config's walkthrough version is newer: the walkthrough opens
   * with its pages; a tap on a page before the last leaves it open, a tap on the last closes it,
   * stores the version, and the splash goes on to home.
   */
  @Test
  public void firstLaunchShowsTheWalkthroughThenHome() throws Exception {
    int configVersion = AppConfigManager.getInstance().getConfig().getWalkthroughVersion();
    assertTrue(configVersion > WalkthroughPrefs.getWalkthroughVersion(app));
    Class<?> home = routeDestination(app.getString(R.string.route_home));

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

    assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    Intent walkIntent = shadowOf(splash).getNextStartedActivity();
    assertEquals(WalkthroughActivity.class.getName(), walkIntent.getComponent().getClassName());
    WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, walkIntent).setup().get();
    ViewPager pager = walkthrough.findViewById(R.id.walkthrough_view_pager);
    int pages = pager.getAdapter().getCount();
    assertTrue(pages > 1);

    for (int i = 0; i < pages - 1; i++) {
      pager.setCurrentItem(i, false);
      idleUntil(() -> true);
      shownPage(pager).performClick();
      assertFalse(walkthrough.isFinishing());
    }
    pager.setCurrentItem(pages - 1, false);
    idleUntil(() -> true);
    assertTrue(shownPage(pager) instanceof ImageView);
    shownPage(pager).performClick();

    assertTrue(walkthrough.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(walkthrough).getResultCode());
    assertEquals(configVersion, WalkthroughPrefs.getWalkthroughVersion(app));
    shadowOf(splash).receiveResult(walkIntent, Activity.RESULT_OK, null);
    assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    assertEquals(home.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Without the notification permission the first start explains it in a dialog whose button has
   * no text of its own; a tap closes the dialog and asks the system for the permission.
   */
  @Test
  public void firstStartWithoutNotificationPermissionExplainsAndAsks() throws Exception {
    shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    idleUntil(() -> true);

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    TextView content = dialog.findViewById(R.id.dialogContent);
    assertEquals(splash.getString(R.string.g_a_permission_notification_message), content.getText().toString());
    Button button = dialog.findViewById(R.id.dialogButton);
    assertEquals("", button.getText().toString());
    button.performClick();

    assertFalse(dialog.isShowing());
    assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
  }

  /** With the backend down the splash offers a retry; a tap on the image asks again. */
  @Test
  public void failedRequestsShowRetryAndATapRetries() throws Exception {
    server.stop();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    TextView loading = splash.findViewById(R.id.splash_loading_text);

    assertTrue(idleUntil(() -> splash.pendingRequests.isEmpty()));
    assertEquals(splash.getString(R.string.init_retry), loading.getText().toString());

    server = BackendServer.start(8080);
    splash.findViewById(R.id.splash_image).performClick();

    assertEquals(splash.getString(R.string.init_loading), loading.getText().toString());
    assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
  }

  /**
   * The modal ad request fails (a reply the app cannot read) while the home ads arrive; a tap
   * asks again for the modal ads only, so home gets each list once.
   */
  @Test
  public void aTapRetriesTheFailedRequestOnly() throws Exception {
    Integer configVersion = AppConfigManager.getInstance().getConfig().getWalkthroughVersion();
    WalkthroughPrefs.setWalkthroughVersion(app, configVersion == null ? 0 : configVersion);
    server.stop();
    server = startServer(data -> {
      for (JsonElement item : data.getAsJsonArray("cms_items")) {
        if ("modal_ad".equals(item.getAsJsonObject().get("type").getAsString())) {
          item.getAsJsonObject().add("title", new JsonObject());
        }
      }
    });
    System.clearProperty("stubs.backend.data");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    TextView loading = splash.findViewById(R.id.splash_loading_text);
    assertTrue(idleUntil(() -> splash.pendingRequests.isEmpty()));
    assertEquals(splash.getString(R.string.init_retry), loading.getText().toString());

    server.stop();
    server = BackendServer.start(8080);
    splash.findViewById(R.id.splash_image).performClick();

    assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    Intent intent = shadowOf(splash).getNextStartedActivity();
    assertEquals(Arrays.asList("新品上市", "買一送一"), titles(intent.getStringExtra("home_cms_list")));
    assertEquals(Arrays.asList("會員日"), titles(intent.getStringExtra("home_modal_ad")));
  }

  /** The page the pager shows: the child laid out where the pager has scrolled to. */
  private static View shownPage(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      View child = pager.getChildAt(i);
      if (child.getLeft() == pager.getScrollX()) {
        return child;
      }
    }
    throw new AssertionError("no page shown");
  }

  private static List<String> titles(String json) {
    List<String> titles = new ArrayList<>();
    for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
      titles.add(item.getAsJsonObject().get("title").getAsString());
    }
    return titles;
  }
}
