/*
 * Initializes the level API when the application is created, passing the context, API config,
 * level API id, debug flag and default response code handler, then keeps it in step with later API
 * config changes. On each change the listener clears the level info provider's cache if ARouter
 * resolves one, hands the new config to AppInitializer, then resets the shared level instance.
 */
package com.ixvovo.mmrmlevel.helper;

import config.AppConfigManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;

import levelres.StringResourceIds;

import levelapi.AppInitializer;

import app.levelapi.LevelInstanceHolder;

public class LevelAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        AppInitializer.init(
                AppConfigManager.getInstance().getContext(),
                AppConfigManager.getInstance().getApiConfig(),
                BaseMyApplication.getContext().getString(StringResourceIds.levelApiId),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        AppConfigManager.getInstance().addApiConfigChangeListener(event -> {
            BaseLevelInfoProvider provider = (BaseLevelInfoProvider) ARouter.getInstance()
                    .build(AppConfigManager.getInstance().getContext().getString(StringResourceIds.levelInfoProviderRoute)).navigation();
            // navigation() can yield null when nothing resolves for the route; the cache clear is
            // then skipped, but the config update and instance reset still run.
            if (provider != null) {
                provider.clearLevelInfoCache();
            }
            AppInitializer.updateApiConfig(event.getApiConfig());
            LevelInstanceHolder.getInstance().resetInstance();
        });
    }
}
