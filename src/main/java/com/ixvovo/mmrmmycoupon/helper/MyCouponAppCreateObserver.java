/*
 * Configures the coupon API when the app is created and keeps it in step with later config
 * changes. The first setup passes the context and API config from the shared config manager, a
 * white-list datetime string resource, the debug flag and the base response-code handler. The
 * listener registered afterwards runs on each config change. It empties the coupon information
 * cache, which it reaches through the router, and then applies the new API config.
 */
package com.ixvovo.mmrmmycoupon.helper;

import config.AppConfigManager;

import resources.ResourceStringIds;

import apisetup.MyCouponApiSetup;

import couponapi.CouponApiClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;

public class MyCouponAppCreateObserver extends BaseAppCreateObserver {

  @Override
  public void onAppCreate() {
    MyCouponApiSetup.setAPIProperties(AppConfigManager.getInstance().getContext(), AppConfigManager.getInstance().getApiConfig(),
        BaseMyApplication.getContext().getString(ResourceStringIds.setWhiteListDatetime), BuildConfigManager.isDebug(),
        MMRMBase_API::defaultMMRMResponseCodeHandler);

    // On a change of the API properties, drop cached coupon data and rebuild the API client
    AppConfigManager.getInstance().addOnChangeListener(baseBuildConfigApiProperties -> {
      // The provider is found by a route path read from a string resource. The null check skips
      // cache clearing when the lookup returns nothing.
      BaseMyCouponInfoProvider provider = (BaseMyCouponInfoProvider) ARouter.getInstance()
          .build(AppConfigManager.getInstance().getContext().getString(ResourceStringIds.baseMyCouponProvider)).navigation();
      if (provider != null) {
        provider.clearCouponInfoCache();
      }
      // The new API config is applied before the client singleton is reset.
      MyCouponApiSetup.updateApiProperties(baseBuildConfigApiProperties.getApiConfig());
      CouponApiClient.getInstance().resetInstance();
    });
  }
}
