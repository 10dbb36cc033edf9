/*
 * Checks MissionDetailFragment's header image and milestone button against mission JSON. images
 * builds a list of progress images u0 to u(count-1), and show puts the given fields, with fixed
 * start and end times, into the bundle, gets the fragment from ARouter by its route and commits it
 * into a new activity so that its view exists.
 */
package mission.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cynofen.IdIds;

@RunWith(RobolectricTestRunner.class)
public class MissionDetailFragmentTest {

    /** The header image follows the share of tasks done: floor(done/total x (images-1)); no tasks shows the first. */
    @Test
    public void headerImageFollowsCompletedShare() {
        // With 5 images, 3 of 4 tasks done gives floor(3/4 x 4) = 3, so u3, and all 4 done gives
        // 4, the last image.
        assertEquals("u3", show(images(5) + ",\"missionTaskAmount\":4,\"missionTaskCompleteCount\":3").getFeatureImage().getUrl());
        assertEquals("u4", show(images(5) + ",\"missionTaskAmount\":4,\"missionTaskCompleteCount\":4").getFeatureImage().getUrl());
        assertEquals("u0", show(images(5) + ",\"missionTaskAmount\":0").getFeatureImage().getUrl());
        // With one image the factor images-1 is 0, so any share gives u0.
        assertEquals("u0", show(images(1) + ",\"missionTaskAmount\":4,\"missionTaskCompleteCount\":1").getFeatureImage().getUrl());
    }

    /** The milestone overview button shows only when the mission has more than one milestone. */
    @Test
    public void overviewButtonOnlyForSeveralMilestones() {
        String one = "\"milestoneOverviewData\":[{\"milestoneId\":1}]";
        String two = "\"milestoneOverviewData\":[{\"milestoneId\":1},{\"milestoneId\":2}]";

        assertEquals(View.GONE, show(one).getView().findViewById(IdIds.overviewButton).getVisibility());
        assertEquals(View.VISIBLE, show(two).getView().findViewById(IdIds.overviewButton).getVisibility());
    }

    private static String images(int count) {
        StringBuilder out = new StringBuilder("\"missionProgressImages\":[");
        for (int i = 0; i < count; i++) {
            // Each entry gets the url u plus its index, with a comma before every entry but the
            // first, so images(2) gives two objects with urls u0 and u1.
            out.append(i > 0 ? "," : "").append("{\"url\":\"u").append(i).append("\"}");
        }
        return out.append("]").toString();
    }

    /** The fragment as the mission detail opens it: by its route, with the mission as JSON. */
    private static MissionDetailFragment show(String fields) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // The start and end dates are the same in every call, so only the given fields vary
        // between cases.
        bundle.putString("mission_detail_mission_information",
                "{\"startDatetime\":\"2024/01/01 00:00:00\",\"endDatetime\":\"2030/12/31 23:59:59\"," + fields + "}");
        MissionDetailFragment fragment = (MissionDetailFragment) ARouter.getInstance()
                .build("/mission/MissionDetailFragment").with(bundle).navigation(activity);
        // commitNow attaches the fragment synchronously, so getView is not null when the test
        // reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
