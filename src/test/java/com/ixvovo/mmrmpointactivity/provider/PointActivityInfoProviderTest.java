/*
 * Fetches the provider by its ARouter route, asks it for the point activity information of brand
 * 1, and collects titles through the callback until onFinishLoad sets a flag. A failure is
 * recorded as a "failure: " entry in the same list, so a backend error shows up in the final
 * assertion's message rather than as a bare empty list. The test then compares the collected
 * titles, in order, with the two seeded ones.
 */
package com.ixvovo.mmrmpointactivity.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PointActivityInfoProviderTest extends ModuleTestSupport {
    /** Types, search and information requests chain into the stand-in's running point activities of a brand. */
    @Test
    public void providerLoadsActivitiesOfBrand() {
        BasePointActivityInfoProvider provider = (BasePointActivityInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_point_activity_info_provider)).navigation();

        // These are effectively final locals, so the anonymous callback can fill them; the list
        // and the flag are mutated, never reassigned.
        List<String> titles = new ArrayList<>();
        // Waiting on this flag rather than on the titles lets a failed request end the wait too,
        // since onFinishLoad runs after either outcome.
        AtomicBoolean finished = new AtomicBoolean();
        List<Integer> brand1 = new ArrayList<>();
        brand1.add(1);
        provider.getPointActivityInformation(brand1, new PointActivityInfoDataCallback() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onRequestSuccess(List<PointActivityInformationBean> beans) {
                for (PointActivityInformationBean bean : beans) {
                    titles.add(bean.getTitle());
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorMessage) {
                titles.add("failure: " + errorMessage);
            }

            @Override
            public void onFinishLoad() {
                finished.set(true);
            }
        });
        // idleUntil idles the main looper between checks, so callbacks posted there get to run; it
        // fails if the app goes idle without onFinishLoad.
        idleUntil(finished::get);

        assertEquals("[序號換點數, 每日簽到]", titles.toString());
    }
}
