/*
 * Sets up the network client when the app is created, using the current API config, the client
 * config string, the debug flag and the default response-code handler. It then registers a
 * config-change listener that reapplies the new API config, resets the brand API singleton and
 * clears the brand info cache held by the routed provider.
 */
package com.ixvovo.mmrmbrand.helper;

import config.AppConfigManager;

import res.StringResourceIds;

import api.MMRMApiClient;

import api.BrandApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;

public class BrandAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        MMRMApiClient.init(
                AppConfigManager.getInstance().getContext(),
                AppConfigManager.getInstance().getApiConfig(),
                BaseMyApplication.getContext().getString(StringResourceIds.apiClientConfig),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );
        AppConfigManager.getInstance().addOnConfigChangeListener(
                event -> {
                    // Each config change runs these three steps in order, so brand data fetched
                    // under the old API config is not served afterwards.
                    MMRMApiClient.updateConfig(event.getApiConfig());
                    BrandApi.getInstance().resetInstance();
                    BaseBrandInfoProvider brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build(AppConfigManager.getInstance().getContext().getString(StringResourceIds.brandInfoProviderPath)).navigation();
                    // ARouter navigation yields null when no provider is registered at that path;
                    // in that case nothing is cleared.
                    if (brandInfoProvider != null) {
                        brandInfoProvider.clearBrandInfoCache();
                    }
                }
        );

    }

}
