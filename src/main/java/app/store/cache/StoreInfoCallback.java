/*
 * Handles the store-information response for one StoreInfoCache load. On success it writes each
 * returned store into the cache's storeCache, marked full only when the query was "all", then
 * builds the caller's map from storeCache for every requested id. On failure it calls the failure
 * callback if one was given, and otherwise passes an empty map to the success callback.
 */
package app.store.cache;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstoreapi.model.local.StoreCacheData;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.HashMap;
import java.util.Map;

class StoreInfoCallback implements RequestCallback<StoreInformationResponse> {
    final StoreInfoCache storeInfoCache;
    /**
     * Holds the query info string, not a store id; it decides whether a cached entry counts as
     * full.
     */
    final String key;
    final StoreInfoCache.StoreInfoLoadRequest request;

    StoreInfoCallback(StoreInfoCache cache, String key, StoreInfoCache.StoreInfoLoadRequest request) {
        this.storeInfoCache = cache;
        this.key = key;
        this.request = request;
    }

    private void cacheStoreInfo(String key, StoreInformationBean store) {
        boolean fullInfo = TextUtils.equals(key, "all");
        StoreCacheData data = new StoreCacheData(fullInfo, store);
        // Overwrites any existing entry for the id, so a later query other than "all" replaces a
        // full entry with a partial one.
        storeInfoCache.storeCache.put(String.valueOf(store.getStore_id()), data);
    }

    private void fillStoreFromCache(Map resultMap, Integer storeId) {
        StoreCacheData data = storeInfoCache.storeCache.get(String.valueOf(storeId));
        // Ids that were neither returned nor cached map to an empty StoreInformationBean, so every
        // requested id gets a value.
        StoreInformationBean store = data == null ? new StoreInformationBean() : data.getStoreInformationBean();
        resultMap.put(storeId, store);
    }

    public void handleResponse(StoreInformationResponse response) {
        ListStream.of(response.getData()).forEach(store -> cacheStoreInfo(key, (StoreInformationBean) store));

        Map resultMap = new HashMap();
        ListStream.of(request.getStoreIds()).forEach(storeId -> fillStoreFromCache(resultMap, (Integer) storeId));
        request.getSuccessCallback().onDataLoad(resultMap);
    }

    @Override
    public void onRequestDone(String type) {
    }

    @Override
    public void onRequestFailure(boolean isNetworkError, String tag, String reason) {
        if (request.getFailureCallback() != null) {
            request.getFailureCallback().onLoadFailure(isNetworkError, tag, reason);
        } else {
            request.getSuccessCallback().onDataLoad(new HashMap());
        }
    }

    @Override
    public void onRequestSuccess(StoreInformationResponse response) {
        handleResponse(response);
    }
}
