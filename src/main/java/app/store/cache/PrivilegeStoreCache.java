/*
 * Singleton loader for the stores where a privilege applies, keyed by the privilege id as a
 * string. When the inherited cache misses, fetchFromNetwork answers an empty key straight away
 * with empty Results, and for any other key sends a search request through StoreApiClient. The
 * response data is stored with putCache under the same key before the success callback gets it, so
 * repeat loads skip the network.
 */
package app.store.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import storeapi.StoreApiClient;

public class PrivilegeStoreCache extends CachedDataLoader {

    private static volatile PrivilegeStoreCache instance;

    private PrivilegeStoreCache() {
    }

    /**
     * Double-checked locking on the volatile field ensures a single instance even under concurrent
     * first calls.
     */
    public static PrivilegeStoreCache getInstance() {
        if (instance == null) {
            synchronized (PrivilegeStoreCache.class) {
                if (instance == null) {
                    instance = new PrivilegeStoreCache();
                }
            }
        }
        return instance;
    }

    private void searchAvailableStores(Context context, final String key, final LoadRequest request) {
        // A key that is not a valid int throws NumberFormatException here, before the request is
        // built.
        int privilegeId = Integer.parseInt(key);
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(privilegeId);
        SearchPrivilegeAvailableStoreBody body = new SearchPrivilegeAvailableStoreBody(params);
        StoreApiClient.getInstance().searchPrivilegeAvailableStore(body, new ApiSubscriber(context, new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {
            @Override
            public void onRequestDone(String httpCode) {
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String tag, String reason) {
                // With no failure callback set, the success callback receives empty Results
                // instead. Nothing is cached, so a later load retries the request.
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(isNetworkError, tag, reason);
                } else {
                    request.getSuccessCallback().onDataLoad(new SearchPrivilegeAvailableStoreResponse.Results());
                }
            }

            @Override
            public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse response) {
                putCache(key, response.getData());
                if (request.getSuccessCallback() != null) {
                    request.getSuccessCallback().onDataLoad(response.getData());
                }
            }
        }));
    }

    @Override
    protected void fetchFromNetwork(Context context, String key, LoadRequest request) {
        if (TextUtils.isEmpty(key)) {
            request.getSuccessCallback().onDataLoad(new SearchPrivilegeAvailableStoreResponse.Results());
        } else {
            searchAvailableStores(context, key, request);
        }
    }
}
