/*
 * Sets up the network layers when the app starts. ApiSetup and ThirdPartyLogin each get the
 * configured base URL, the same string resource, the debug flag and the shared MMRM response-code
 * handler. A listener is then registered on AppConfigManager. When it fires, it pushes the new API
 * URL and system prefix into both layers and resets the cached client singletons.
 */
package com.ixvovo.mmrmmember.helper;

import config.AppConfigManager;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.network.ThirdPartyLoginAPI;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.StringIds;
import com.ixvovo.mmrmmember.network.MemberAPI;

import apisetup.ApiSetup;
import api.ApiClient;

public class MemberAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {

        ApiSetup.initialize(
                AppConfigManager.getInstance().getBaseUrl(),
                AppConfigManager.getInstance().getSystemPrefix(),
                BaseMyApplication.getContext().getString(StringIds.apiSetupString),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        // Unlike ApiSetup, ThirdPartyLogin is given no system prefix here. Its prefix is only set
        // later, from the listener below.
        ThirdPartyLogin.init(BaseMyApplication.getContext(),
                AppConfigManager.getInstance().getBaseUrl(),
                BaseMyApplication.getContext().getString(StringIds.apiSetupString),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        // Re-point every API client at the new server once the app configuration is known
        AppConfigManager.getInstance().setAppCreateListener(appCreateEvent -> {
            String apiUrl = appCreateEvent.getApiUrl();
            // The new URL is stored before the client singletons are reset.
            ApiSetup.setBaseUrl(apiUrl);
            ApiClient.getInstance().resetInstance();
            MemberAPI.getInstance().resetInstance();
            ThirdPartyLogin.setAPIUrl(apiUrl);
            // The system prefix is only handed to ThirdPartyLogin here. ApiSetup keeps the prefix
            // it got at startup.
            ThirdPartyLogin.setsCurrentMMRMSystemPrefix(appCreateEvent.getSystemPrefix());
            ThirdPartyLoginAPI.getInstance().resetInstance();
        });
    }
}
