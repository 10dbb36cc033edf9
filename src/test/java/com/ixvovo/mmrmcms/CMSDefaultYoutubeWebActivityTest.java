/*
 * Checks that a video link stored with WebActivity.saveUrl is what the YouTube web screen loads
 * when that screen is reached through its ARouter route. The route only yields an Intent, which
 * Robolectric then turns into the running activity. The test also checks that JavaScript is
 * enabled and that the close control in the left nav container finishes the screen.
 */
package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cms.StringIds;

@RunWith(RobolectricTestRunner.class)
public class CMSDefaultYoutubeWebActivityTest {

    /** A CMS page video link is saved, then its route opens the web page on that video with scripts on, closed by its close button. */
    @Test
    public void videoRouteOpensSavedVideoUrl() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://www.youtube.com/embed/abc123";
        // The URL reaches the screen through saveUrl, not through an Intent extra, so it has to be
        // saved before the activity is built below.
        WebActivity.saveUrl(app, url);
        ARouter.getInstance().build(app.getString(StringIds.routeCmsDefaultYoutubeWeb)).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CMSDefaultYoutubeWebActivity.class.getName(), intent.getComponent().getClassName());

        CMSDefaultYoutubeWebActivity activity = Robolectric.buildActivity(CMSDefaultYoutubeWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(ViewIds.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(true, webView.getSettings().getJavaScriptEnabled());
        ViewGroup navLeft = activity.findViewById(ViewIds.navLeftContainer);
        // The left nav container is expected to hold two children, and the second one, at index 1,
        // is the close control clicked next.
        assertEquals(2, navLeft.getChildCount());
        navLeft.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
