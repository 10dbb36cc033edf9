/*
 * At app start, sets up AppBootstrap with the context, app key, a base URL string from resources,
 * the debug flag and the base API's default response-code handler. It then registers a listener
 * that, each time it fires, updates the access token, resets the point API client and clears both
 * point info caches.
 */
package com.ixvovo.mmrmpoint.helper;

import config.AppConfigManager;

import point.popup.StringIds;

import bootstrap.AppBootstrap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;

import pointapi.PointInfoApiClient;

public class PointAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {

        AppBootstrap.initialize(AppConfigManager.getInstance().getContext(),
                AppConfigManager.getInstance().getAppKey(),
                BaseMyApplication.getContext().getString(StringIds.pointApiBaseUrl),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppConfigManager.getInstance().addAppCreateListener(event -> {
            AppBootstrap.updateAccessToken(event.getAccessToken());

            // 重置Instance, 清除暫存資料
            PointInfoApiClient.getInstance().resetInstance();

            // The provider is looked up by an ARouter path held in a string resource, and the null
            // check skips cache clearing when navigation returns null.
            BasePointInfoProvider provider = (BasePointInfoProvider) ARouter.getInstance().build(AppConfigManager.getInstance().getContext().getString(StringIds.pointInfoProviderPath)).navigation();
            if (provider != null) {
                provider.clearPointInfoCache();
                provider.clearExternalPointInfoCache();
            }
        });

    }
}
