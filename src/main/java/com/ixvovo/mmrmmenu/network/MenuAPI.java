/*
 * Serves the three menu endpoints through one lazily built instance, whose Retrofit service is
 * created in the constructor. Each call passes its body through encrypt, which yields the
 * GeneralSignBody that MenuQuery takes, then hands the Observable and callback to toSubscribe.
 * resetInstance drops the instance, so the next getInstance builds a new one from the settings
 * current at that time.
 */
package com.ixvovo.mmrmmenu.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The menu endpoints as a singleton, configured from the app-wide settings (MMRMBase_API);
 * MenuAppCreateObserver resets it on every config event.
 */
public class MenuAPI extends MMRMBase_API {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MenuAPI instance = null;
    private MenuQuery service;

    public static MenuAPI getInstance() {
        if (instance == null) {
            synchronized (MenuAPI.class) {
                if (instance == null) {
                    instance = new MenuAPI();
                }
            }
        }
        return instance;
    }

    private MenuAPI() {
        // The service is created only when a server URL is set; otherwise it stays null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(MenuQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Clears only the static reference, so the server URL is read again the next time
        // getInstance constructs an instance.
        instance = null;
    }

    public void briefMenuList(BriefMenuListBody body, ApiSubscriber callback) {
        toSubscribe(service.briefMenuList(encrypt(body)), callback);
    }

    public void briefMenuItemCategory(BriefMenuItemCategoryBody body, ApiSubscriber callback) {
        toSubscribe(service.briefMenuItemCategory(encrypt(body)), callback);
    }

    public void menuItemInformation(MenuItemInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.menuItemInformation(encrypt(body)), callback);
    }
}
