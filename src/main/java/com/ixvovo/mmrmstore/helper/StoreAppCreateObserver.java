/*
 * At app creation, initialises SpecialRcHolder with the context, primary rc, app name, debug flag
 * and the base response code handler, then registers a config change listener. On each change,
 * that listener resolves the store provider through ARouter at the storeProviderPath string and
 * clears its store info cache and its coupon, voucher and privilege available store caches. It
 * then sets SpecialRcHolder's rc primary from the event and resets the StoreApiClient instance.
 */
package com.ixvovo.mmrmstore.helper;

import config.AppConfigManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmstore.StringIds;

import app.store.cache.SpecialRcHolder;

import storeapi.StoreApiClient;

public class StoreAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // initialize SpecialRcHolder
        SpecialRcHolder.init(
                AppConfigManager.getInstance().getContext(),
                AppConfigManager.getInstance().getRcPrimary(),
                BaseMyApplication.getContext().getString(StringIds.appName),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppConfigManager.getInstance().addOnConfigChangedListener(appConfigChangeEvent -> {
            // 清除店家相關快取
            BaseStoreProvider storeProvider = (BaseStoreProvider) ARouter.getInstance()
                    .build(AppConfigManager.getInstance().getContext().getString(StringIds.storeProviderPath))
                    .navigation();
            // If the path resolves to no provider, cache clearing is skipped, but the rc primary
            // update and client reset below still run.
            if (storeProvider != null) {
                storeProvider.clearStoreInfoCache();
                storeProvider.clearCouponAvailableStoreCache();
                storeProvider.clearVoucherAvailableStoreCache();
                storeProvider.clearPrivilegeAvailableStoreCache();
            }

            // 重設 SpecialRcHolder rc primary
            SpecialRcHolder.setRcPrimary(appConfigChangeEvent.getRcPrimary());

            // 重設 api client instance
            StoreApiClient.getInstance().resetInstance();
        });
    }
}
