/*
 * Singleton cache of store information keyed by store id, answering for many ids in one call and
 * fetching only the ids it lacks. loadStores splits the requested ids into those usable from
 * storeCache and those to fetch, answers at once when nothing is missing, and otherwise sends one
 * request for the missing ids. StoreInfoCallback then fills storeCache from the response and
 * builds the caller's map from storeCache for every requested id. Single-store loads take the same
 * path and pick their store out of the resulting map.
 */
package app.store.cache;

import stream.ListStream;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmstoreapi.model.local.StoreCacheData;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import storeapi.StoreApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreInfoCache {

    private static volatile StoreInfoCache instance;
    /**
     * Keys are String.valueOf(storeId), while result maps use Integer ids. The field is
     * package-private so StoreInfoCallback can write to it.
     */
    Map<String, StoreCacheData> storeCache = new HashMap<>();
    private boolean cacheEnabled = true;
    private boolean fetchEnabled = true;

    private StoreInfoCache() {
    }

    public static StoreInfoCache getInstance() {
        if (instance == null) {
            synchronized (StoreInfoCache.class) {
                if (instance == null) {
                    instance = new StoreInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * storeId is boxed to Integer for the lookup, matching the result map's keys. A missing store
     * yields an empty StoreInformationBean rather than null, and a null callback drops the result.
     */
    private static void notifyStoreInfo(int storeId, SingleInformationDataCallback callback, Map storeMap) {
        StoreInformationBean store = (StoreInformationBean) storeMap.get(storeId);
        if (callback != null) {
            if (store != null) {
                callback.onDataLoad(store);
            } else {
                callback.onDataLoad(new StoreInformationBean());
            }
        }
    }

    // A cached entry without full info does not satisfy an "all" query and is fetched again
    private void collectStoreFromCache(String queryInfo, Map resultMap, Set storeIdsNeedFetch, Integer storeId) {
        StoreCacheData data = storeCache.get(String.valueOf(storeId));
        if (data != null) {
            if (!data.isFullInfo() && TextUtils.equals(queryInfo, "all")) {
                storeIdsNeedFetch.add(storeId);
            } else {
                // For any query other than "all", a cached entry is used whether or not it holds
                // full info.
                resultMap.put(storeId, data.getStoreInformationBean());
            }
        } else {
            storeIdsNeedFetch.add(storeId);
        }
    }

    private void fetchStoresFromNetwork(Context context, Set storeIdsNeedFetch, String queryInfo, StoreInfoLoadRequest request) {
        StoreInformationBody.Params params = new StoreInformationBody.Params();
        // Only the missing ids are sent, but the request object keeps every requested id, so the
        // answer covers all of them.
        params.setStore_ids(new ArrayList(storeIdsNeedFetch));
        params.setQuery_info(queryInfo);
        StoreInformationBody body = new StoreInformationBody(params);
        StoreApiClient.getInstance().getStoreInformation(body, new ApiSubscriber(context, new StoreInfoCallback(this, queryInfo, request)));
    }

    public void clearCache() {
        storeCache.clear();
    }

    public void loadStore(Context context, int storeId, String queryInfo, SingleInformationDataCallback callback) {
        loadStoreWithFailure(context, storeId, queryInfo, callback, null);
    }

    public void loadStoreWithFailure(Context context, int storeId, String queryInfo, SingleInformationDataCallback callback, InformationDataLoadFailureCallback failureCallback) {
        List storeIds = new ArrayList();
        storeIds.add(storeId);
        // Putting the single id in a list lets it reuse the batch path; the lambda then picks this
        // id out of the returned map.
        loadStores(context, storeIds, queryInfo, storeMap -> notifyStoreInfo(storeId, callback, storeMap), failureCallback);
    }

    public void loadStores(Context context, List storeIds, String queryInfo, InformationDataCallback callback) {
        loadStores(context, storeIds, queryInfo, callback, null);
    }

    /**
     * Duplicate ids collapse in the HashSet. Example: ids [3, 3, 5] with query "all", where 3 is
     * cached with full info and 5 is absent. resultMap holds 3 and storeIdsNeedFetch holds 5, so
     * one request for [5] is sent. After it succeeds, the callback receives entries for both 3 and
     * 5, taken from storeCache.
     */
    public void loadStores(Context context, List storeIds, String queryInfo, InformationDataCallback callback, InformationDataLoadFailureCallback failureCallback) {
        Set storeIdSet = new HashSet(storeIds);
        Set storeIdsNeedFetch = new HashSet();
        Map resultMap = new HashMap();
        if (cacheEnabled) {
            ListStream.of(storeIdSet).forEach(id -> collectStoreFromCache(queryInfo, resultMap, storeIdsNeedFetch, (Integer) id));
            if (resultMap.size() == storeIdSet.size() && storeIdsNeedFetch.isEmpty()) {
                callback.onDataLoad(resultMap);
                return;
            } else if (!fetchEnabled) {
                callback.onDataLoad(resultMap);
                return;
            }
        } else if (!fetchEnabled) {
            callback.onDataLoad(resultMap);
            return;
        } else {
            // With the cache off, every id is fetched, although the response is still written into
            // storeCache.
            storeIdsNeedFetch.addAll(storeIdSet);
        }

        StoreInfoLoadRequest request = new StoreInfoLoadRequest();
        request.setStoreIds(storeIdSet);
        request.setSuccessCallback(callback);
        request.setFailureCallback(failureCallback);
        fetchStoresFromNetwork(context, storeIdsNeedFetch, queryInfo, request);
    }

    /**
     * Both flags affect only later loads; a request already sent still writes its response into
     * storeCache.
     */
    public void setCacheFlags(boolean cacheEnabled, boolean fetchEnabled) {
        this.cacheEnabled = cacheEnabled;
        this.fetchEnabled = fetchEnabled;
    }

    public class StoreInfoLoadRequest {
        private Set storeIds = new HashSet();
        private InformationDataCallback successCallback;
        private InformationDataLoadFailureCallback failureCallback;

        public StoreInfoLoadRequest() {
        }

        public InformationDataCallback getSuccessCallback() {
            return successCallback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Set getStoreIds() {
            return storeIds;
        }

        public void setSuccessCallback(InformationDataCallback successCallback) {
            this.successCallback = successCallback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setStoreIds(Set storeIds) {
            this.storeIds = storeIds;
        }
    }
}
