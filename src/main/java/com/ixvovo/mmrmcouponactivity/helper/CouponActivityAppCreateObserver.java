/*
 * On app creation, registers a config listener that calls resetInstance on the shared
 * CouponActivityAPI each time config data is delivered.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;

public class CouponActivityAppCreateObserver extends BaseAppCreateObserver {

	@Override
	public void onAppCreate() {
		AppConfigManager.getInstance().addConfigListener(appConfigData ->
				CouponActivityAPI.getInstance().resetInstance());
	}
}
