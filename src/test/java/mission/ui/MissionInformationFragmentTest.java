/*
 * Checks that the MissionInformationFragment route, resolved through ARouter, yields that fragment
 * type with the bundle, and that once the fragment is attached its WebView gets the missionContent
 * HTML from the bundled JSON.
 */
package mission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cynofen.IdIds;

@RunWith(RobolectricTestRunner.class)
public class MissionInformationFragmentTest {

    /** The route (on an AndroidX Fragment) gives the fragment with the bundle; it shows the mission's HTML. */
    @Test
    public void routeGivesFragmentWithArgumentsAndShowsContent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("mission_detail_mission_information", "{\"missionContent\":\"<p>Walk 5 km</p>\"}");

        Object fragment = ARouter.getInstance().build("/mission/MissionInformationFragment").with(bundle).navigation(activity);

        assertTrue(fragment instanceof MissionInformationFragment);
        // commitNow attaches the fragment at once, and idling the main looper then runs any work
        // the fragment posted before the WebView is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = ((Fragment) fragment).getView().findViewById(IdIds.informationWebView);
        // The shadow records the last loadDataWithBaseURL call, and its data must be the
        // missionContent string unchanged.
        assertEquals("<p>Walk 5 km</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
