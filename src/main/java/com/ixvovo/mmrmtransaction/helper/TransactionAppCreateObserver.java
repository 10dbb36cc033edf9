/*
 * When the app starts, initializes AppConfig with the application context, the current server
 * setting, the StringRes.a string, the debug flag and the shared response-code handler. It then
 * registers a config listener, so every config event pushes the new server setting into AppConfig
 * and resets the TransactionApi singleton.
 */
package com.ixvovo.mmrmtransaction.helper;

import config.AppConfigManager;

import app.transaction.TransactionApi;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

import res.StringRes;

import apiconfig.AppConfig;

public class TransactionAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        AppConfig.init(BaseMyApplication.getContext(), AppConfigManager.getInstance().getServerSetting(), BaseMyApplication.getContext().getString(StringRes.a), BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
        AppConfigManager.getInstance().addEventListener(event -> {
            // AppConfig is updated before the API instance is reset, so anything built after the
            // reset reads the new setting.
            AppConfig.setServerSetting(event.getServerSetting());
            TransactionApi.getInstance().resetInstance();
        });
    }
}
