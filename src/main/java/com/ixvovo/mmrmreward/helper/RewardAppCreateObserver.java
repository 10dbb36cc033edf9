/*
 * Registers, at app creation, a config listener that resets the reward API singleton each time the
 * config manager notifies its listeners.
 */
package com.ixvovo.mmrmreward.helper;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmreward.network.RewardAPI;

public class RewardAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        AppConfigManager.getInstance().addListener(info -> RewardAPI.getInstance().resetInstance());
    }
}
