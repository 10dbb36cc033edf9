/*
 * Each public method turns its request model into the signed body with encrypt, picks the matching
 * StoreService endpoint, and hands the resulting Observable and the caller's ApiSubscriber to
 * toSubscribe. Context, server URL, debug flag and special response codes are all read through the
 * overridden hooks. The Retrofit service is built once, in the constructor, from the server URL
 * current at that moment; resetInstance drops the shared client so that the next getInstance
 * builds a new one from the settings then in place.
 */
package storeapi;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import app.store.cache.SpecialRcHolder;

/**
 * A singleton API for store search and store information. Context, server URL (rc primary), debug
 * flag and response-code handling come from SpecialRcHolder, which StoreAppCreateObserver sets
 * up; the network reflect class is the app's, as for every MMRMBase_API.
 */
public class StoreApiClient extends MMRMBase_API {

    /**
     * volatile makes a fully constructed client visible to threads that read this field outside
     * the lock in getInstance.
     */
    private static volatile StoreApiClient instance = null;
    private StoreService service;

    public static StoreApiClient getInstance() {
        // The outer check skips locking once the client exists; the inner check, under the lock,
        // keeps two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (StoreApiClient.class) {
                if (instance == null) {
                    instance = new StoreApiClient();
                }
            }
        }
        return instance;
    }

    private StoreApiClient() {
        // The service exists only when a server URL was set before the first getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(StoreService.class);
        }
    }

    @Override
    protected Context getContext() {
        return SpecialRcHolder.getAppContext();
    }

    @Override
    protected String getServerUrl() {
        return SpecialRcHolder.getRcPrimary();
    }

    /**
     * Special response codes go to the listener registered in SpecialRcHolder; when none is
     * registered they are dropped here.
     */
    @Override
    protected void handleResponseCode(String rc, String rm) {
        if (SpecialRcHolder.getSpecialRcListener() != null) {
            SpecialRcHolder.getSpecialRcListener().onHandleSpecialRC(rc, rm);
        }
    }

    @Override
    protected boolean isDebug() {
        return SpecialRcHolder.isRcEnabled();
    }

    /**
     * Only clears the static reference: a caller still holding the old client keeps using the
     * service it was built with.
     */
    @Override
    public void resetInstance() {
        instance = null;
    }

    /**
     * Uses the service created at construction, so a later change of server URL reaches these
     * calls only after resetInstance and a new getInstance.
     */
    public void searchStore(SearchStoreBody body, ApiSubscriber callback) {
        toSubscribe(service.searchStore(encrypt(body)), callback);
    }

    public void getStoreInformation(StoreInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.getStoreInformation(encrypt(body)), callback);
    }

    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody body, ApiSubscriber callback) {
        toSubscribe(service.searchCouponAvailableStore(encrypt(body)), callback);
    }

    public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody body, ApiSubscriber callback) {
        toSubscribe(service.searchPrivilegeAvailableStore(encrypt(body)), callback);
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody body, ApiSubscriber callback) {
        toSubscribe(service.searchVoucherAvailableStore(encrypt(body)), callback);
    }
}
