/*
 * At app creation, registers an AppConfigManager listener that calls resetInstance on the
 * PointActivityAPI singleton for every config event it receives.
 */
package com.ixvovo.mmrmpointactivity.helper;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

public class PointActivityAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {

        AppConfigManager.getInstance().addListener(event -> PointActivityAPI.getInstance().resetInstance());
    }
}
