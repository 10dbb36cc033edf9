/*
 * Singleton loader for the stores where a coupon can be used, keyed by the coupon id as a string.
 * A miss in the inherited cache leads to fetchFromNetwork, which answers an empty key at once with
 * empty Results and otherwise sends a search request through StoreApiClient. The data from a
 * successful response is cached under the key and passed to the success callback.
 */
package app.store.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import storeapi.StoreApiClient;

public class CouponStoreCache extends CachedDataLoader {

    private static volatile CouponStoreCache instance;

    private CouponStoreCache() {
    }

    /**
     * Double-checked locking on the volatile field creates only one instance even when first
     * called from several threads.
     */
    public static CouponStoreCache getInstance() {
        if (instance == null) {
            synchronized (CouponStoreCache.class) {
                if (instance == null) {
                    instance = new CouponStoreCache();
                }
            }
        }
        return instance;
    }

    private void searchAvailableStores(Context context, final String key, final LoadRequest request) {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        // The key must parse as an int, so a non-numeric key throws NumberFormatException before
        // any request is sent.
        params.setCoupon_id(Integer.parseInt(key));
        SearchCouponAvailableStoreBody body = new SearchCouponAvailableStoreBody(params);
        StoreApiClient.getInstance().searchCouponAvailableStore(body, new ApiSubscriber(context, new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestDone(String httpCode) {
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String tag, String reason) {
                // Without a failure callback the caller still gets an answer: empty Results
                // through the success callback. These are not cached, so the next load of the key
                // tries the network again.
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(isNetworkError, tag, reason);
                } else {
                    request.getSuccessCallback().onDataLoad(new SearchCouponAvailableStoreResponse.Results());
                }
            }

            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse response) {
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
            request.getSuccessCallback().onDataLoad(new SearchCouponAvailableStoreResponse.Results());
        } else {
            searchAvailableStores(context, key, request);
        }
    }
}
