/*
 * When the app is created, registers a config listener that resets the PushAPI singleton on every
 * config event.
 */
package com.ixvovo.mmrmpush.helper;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmpush.network.PushAPI;

public class PushAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppConfigManager.getInstance().addListener(event -> PushAPI.getInstance().resetInstance());
    }
}
