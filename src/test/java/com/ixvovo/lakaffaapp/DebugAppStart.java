package com.ixvovo.lakaffaapp;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import config.AppConfigManager;

import org.robolectric.Robolectric;

/**
 * Test support: the app as a debug build starts it on a device. MyApplication hands
 * AppConfigManager the release build's values; a debug build hands it true and "debug", which
 * turns the debug toolkit on (HTTP log, notification log, debug menu). The device also creates the
 * manifest's content providers (Firebase's start-up provider among them), which Robolectric does not.
 */
public final class DebugAppStart {
    private DebugAppStart() {
    }

    public static void start(Application app) throws Exception {
        AppConfigManager.getInstance().initialize(app, true, "debug", "3.12.0", (context, bundle) -> {
        });
        createProviders(app);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void createProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }
}
