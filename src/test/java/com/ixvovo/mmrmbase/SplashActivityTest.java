package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.prefs.WalkthroughPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConfigManager;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private BackendServer server;

  @Before
  public void setUp() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    server = BackendServer.start(8080);
  }

  @After
  public void tearDown() {
    server.stop();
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
    Class<?> home = Waits.routeDestination(app.getString(R.string.route_home));

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

    assertTrue(Waits.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    Intent intent = shadowOf(splash).getNextStartedActivity();
    assertEquals(home.getName(), intent.getComponent().getClassName());
    assertEquals(Arrays.asList("新品上市", "買一送一"), titles(intent.getStringExtra("home_cms_list")));
    assertEquals(Arrays.asList("會員日"), titles(intent.getStringExtra("home_modal_ad")));
    assertTrue(splash.isFinishing());
  }

  /** Nothing stored yet, so the local config's walkthrough version is newer: the walkthrough opens. */
  @Test
  public void firstLaunchOpensTheWalkthrough() throws Exception {
    assertTrue(AppConfigManager.getInstance().getConfig().getWalkthroughVersion()
        > WalkthroughPrefs.getWalkthroughVersion(app));

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

    assertTrue(Waits.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    assertEquals(WalkthroughActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
  }

  /** With the backend down the splash offers a retry; a tap on the image asks again. */
  @Test
  public void failedRequestsShowRetryAndATapRetries() throws Exception {
    server.stop();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    TextView loading = splash.findViewById(R.id.splash_loading_text);

    assertTrue(Waits.idleUntil(() -> splash.pendingRequests.isEmpty()));
    assertEquals(splash.getString(R.string.init_retry), loading.getText().toString());

    server = BackendServer.start(8080);
    splash.findViewById(R.id.splash_image).performClick();

    assertEquals(splash.getString(R.string.init_loading), loading.getText().toString());
    assertTrue(Waits.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
  }

  private static List<String> titles(String json) {
    List<String> titles = new ArrayList<>();
    for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
      titles.add(item.getAsJsonObject().get("title").getAsString());
    }
    return titles;
  }
}
