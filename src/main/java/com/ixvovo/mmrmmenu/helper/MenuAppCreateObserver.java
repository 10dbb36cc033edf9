/*
 * At app creation, registers a config listener that resets the MenuAPI instance.
 */
package com.ixvovo.mmrmmenu.helper;

import config.AppConfigManager;
import config.ConfigEvent;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmmenu.network.MenuAPI;

public class MenuAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // The event is never inspected, so every config change triggers the reset.
        AppConfigManager.getInstance().addListener((ConfigEvent event) -> {
            // clear api instance
            MenuAPI.getInstance().resetInstance();
        });
    }
}
