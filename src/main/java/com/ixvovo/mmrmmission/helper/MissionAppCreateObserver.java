/*
 * On app creation, subscribes to app config events. Each event clears the mission, milestone and
 * task caches held by the mission provider, then calls resetInstance on MissionAPI.
 */
package com.ixvovo.mmrmmission.helper;

import config.AppConfigManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.provider.BaseMissionProvider;
import com.ixvovo.mmrmmission.network.MissionAPI;

import cynofen.StyleIds;

public class MissionAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppConfigManager.getInstance().subscribe(event -> {
            // The provider is looked up through ARouter with a route path read from string
            // resources; when it is null, cache clearing is skipped but the API reset still runs.
            BaseMissionProvider missionProvider = (BaseMissionProvider) ARouter.getInstance().build(AppConfigManager.getInstance().getContext().getString(StyleIds.missionProviderPath)).navigation();

            if (missionProvider != null) {
                missionProvider.clearMissionInfoCache();
                missionProvider.clearMilestoneInfoCache();
                missionProvider.clearTaskInfoCache();
            }

            MissionAPI.getInstance().resetInstance();
        });
    }
}
