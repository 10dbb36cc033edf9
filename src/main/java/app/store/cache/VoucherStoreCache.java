/*
 * Singleton loader for the stores that accept a voucher, keyed by the voucher id as a string. A
 * cache miss reaches fetchFromNetwork, where an empty key is answered at once with empty Results
 * and any other key triggers a search request through StoreApiClient. The response data is cached
 * under the key and then handed to the success callback, so later loads of that voucher come from
 * memory.
 */
package app.store.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import storeapi.StoreApiClient;

public class VoucherStoreCache extends CachedDataLoader {

    private static volatile VoucherStoreCache instance;

    private VoucherStoreCache() {
    }

    /**
     * Double-checked locking on the volatile field yields exactly one instance even if several
     * threads call this first at the same time.
     */
    public static VoucherStoreCache getInstance() {
        if (instance == null) {
            synchronized (VoucherStoreCache.class) {
                if (instance == null) {
                    instance = new VoucherStoreCache();
                }
            }
        }
        return instance;
    }

    private void searchAvailableStores(Context context, final String key, final LoadRequest request) {
        // Integer.parseInt throws NumberFormatException for a non-numeric key, so no request is
        // made in that case.
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(Integer.parseInt(key));
        SearchVoucherAvailableStoreBody body = new SearchVoucherAvailableStoreBody(params);
        StoreApiClient.getInstance().searchVoucherAvailableStore(body, new ApiSubscriber(context, new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestDone(String httpCode) {
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String tag, String reason) {
                // When no failure callback was given, empty Results go to the success callback
                // instead. They are not cached, so the next load goes back to the network.
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(isNetworkError, tag, reason);
                } else {
                    request.getSuccessCallback().onDataLoad(new SearchVoucherAvailableStoreResponse.Results());
                }
            }

            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse response) {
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
            request.getSuccessCallback().onDataLoad(new SearchVoucherAvailableStoreResponse.Results());
        } else {
            searchAvailableStores(context, key, request);
        }
    }
}
