/*
 * On app creation, sets up the API client with the configured base URL and response code handler.
 * It then registers a listener that points the client at the new base URL and resets the config
 * cache each time the config layer reports one.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import network.ApiClientManager;

import configapi.ConfigCacheSingleton;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

public class ConfigAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        // 放入 App 建立或是需要在一開始就要初始化的東西

        ApiClientManager.init(
                BaseMyApplication.getContext(),
                AppConfigManager.getInstance().getBaseUrl(),
                BaseMyApplication.getContext().getString(StringIds.api_client_config),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);

        // Registered after init, so updateConfig always has an initialized client to change, and
        // the config cache is reset together with each URL change.
        AppConfigManager.getInstance().addAppCreateListener(event -> {
            ApiClientManager.updateConfig(event.getBaseUrl());
            ConfigCacheSingleton.getInstance().resetInstance();
        });
    }
}
