package com.ixvovo.mmrmmission.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapters.MissionListAdapter;
import cynofen.IdIds;

/** The mission detail's share button (its own class: the detail loads its tabs once per process). */
@RunWith(RobolectricTestRunner.class)
public class MissionShareTest extends ModuleTestSupport {
    /** The nav bar's share button shares the mission's app link, which carries the app's own scheme. */
    @Test
    public void shareButtonSharesTheMissionLink() throws Exception {
        MissionHelper.getInstance().openMissionList(app);
        MissionActivity list = follow(app, MissionActivity.class);
        RecyclerView rows = list.findViewById(IdIds.rv_recyclerview);
        idleUntil(() -> ((MissionListAdapter) rows.getAdapter()).getDataList().size() == 2 && rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        MissionDetailActivity detail = follow(app, MissionDetailActivity.class);

        assertTrue(clickFirstClickable(detail.findViewById(com.ixvovo.mmrmbase.ViewIds.navRightContainer)));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("?scheme=mmrm%3A%2F%2Fmission%3Fid%3D"));
    }
}
