package com.ixvovo.mmrmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLinkActivityTest {

  /** A link of the app's scheme, as a browser hands it to the system, is taken by this screen (its intent-filter). */
  @Test
  public void theAppsLinksReachIt() {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mmrm://my_coupon?id=1")).addCategory(Intent.CATEGORY_BROWSABLE);
    ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
    assertEquals(AppLinkActivity.class.getName(), found.activityInfo.name);
  }

  /** An incoming link is handed to home, which becomes the task's root; the link screen closes. */
  @Test
  public void linkOpensHomeWithTheLink() {
    Class<?> home = ModuleTestSupport.routeDestination(RuntimeEnvironment.getApplication().getString(R.string.route_home));
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mmrm://home_ad?id=1"));

    AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class, link).setup().get();

    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(home.getName(), intent.getComponent().getClassName());
    assertEquals("mmrm://home_ad?id=1", intent.getStringExtra("home_scheme_url"));
    assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue(activity.isFinishing());
  }
}
