package com.ixvovo.mmrmlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberLevelInformationActivityTest extends ModuleTestSupport.LoggedIn {
    /** The level-up route opens the level screen, which shows the member's level end date from the member summary. */
    @Test
    public void routeOpensLevelInformation() throws Exception {
        MemberLevelInformationActivity activity = open(app, app.getString(R.string.route_level_up), MemberLevelInformationActivity.class);
        TextView endDate = activity.findViewById(R.id.level_end_datetime_text);
        idleUntil(() -> endDate.getText().length() > 0);

        assertEquals(app.getString(R.string.levelinformation_enddatetime, "2026/12/31"), endDate.getText().toString());
        // the renew level has no requirement to show, so its section is hidden
        assertTrue(activity.findViewById(R.id.level_renew_form).getVisibility() == View.GONE);
        // toward the next level: the member's spending (its transactions) against the level's requirement
        layOut(activity.getWindow().getDecorView());
        assertEquals("[Spending, $1350 / $3000]", texts(activity.findViewById(R.id.level_next_level_form)).toString());
    }
}
