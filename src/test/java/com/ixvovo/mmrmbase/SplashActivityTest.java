package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  /** The launcher, as the manifest declares it, shows the splash layout with its loading text. */
  @Test
  public void launcherShowsSplashLoading() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

    Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

    assertNotNull(splash.findViewById(R.id.splash_image));
    TextView loading = splash.findViewById(R.id.splash_loading_text);
    assertEquals(splash.getString(R.string.init_loading), loading.getText().toString());
  }
}
