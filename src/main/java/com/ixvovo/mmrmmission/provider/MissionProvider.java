/*
 * Clears the cached mission, milestone and task information on request, with each call going to
 * its helper's singleton.
 */
package com.ixvovo.mmrmmission.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.provider.BaseMissionProvider;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;

/**
 * The mission module's provider: clears the module's mission, milestone and task caches.
 */
@Route(path = "/mission/MissionProvider")
public class MissionProvider implements BaseMissionProvider {

    @Override
    public void clearMissionInfoCache() {
        MissionInformationHelper.getInstance().clearCache();
    }

    @Override
    public void clearMilestoneInfoCache() {
        MilestoneInformationHelper.getInstance().clearCache();
    }

    @Override
    public void clearTaskInfoCache() {
        TaskInformationHelper.getInstance().clearCache();
    }

    /**
     * No setup is needed, because every method goes straight to the helper singletons.
     */
    @Override
    public void init(Context context) {
    }
}
