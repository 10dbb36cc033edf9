/*
 * Resets the CMS API singleton whenever the app configuration changes, using a listener registered
 * when the app is created.
 */
package com.ixvovo.mmrmcms.helper;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmcms.network.CMSAPI;

/**
 * CMSAppCreateObserver
 */

public class CMSAppCreateObserver extends BaseAppCreateObserver {

    /**
     * App create
     */
    @Override
    public void onAppCreate() {
        AppConfigManager.getInstance().addOnChangeListener((appCreateEvent) -> {
            // The event argument is ignored, so every change notification triggers the same reset.
            CMSAPI.getInstance().resetInstance();
        });
    }
}
