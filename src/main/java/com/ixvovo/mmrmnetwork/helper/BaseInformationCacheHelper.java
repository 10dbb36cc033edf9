/*
 * Keeps a per-id cache of beans of type T, each entry flagged as full or partial info, and answers
 * id lookups from that cache, asking the subclass's requestAPI only for ids the cache cannot
 * satisfy. Two flags set by setCachePolicy decide whether the cache is read and whether the server
 * may be asked. The subclass answers through handleRequestSuccessCallback, which builds its result
 * by reading the cache, so fetched beans must be stored with putCacheInformation before it is
 * called. Search requests are packed into a SearchIdWithInformationData for searchIdListAPI, and
 * handleIdList then resolves the found ids through the same cache lookup, keeping their order and
 * applying the filter delegate.
 */
package com.ixvovo.mmrmnetwork.helper;

import stream.ListStream;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseInformationCacheHelper<T> {

    /**
     * When null, handleIdList keeps every non-null bean; otherwise beans for which
     * shouldBeanFilter returns true for the request's scenario are dropped.
     */
    private SearchIdListFilterDelegate<T> mFilterDelegate;
    /**
     * Keyed by String.valueOf(id), so id 42 is stored under "42"; each value records the bean and
     * whether it holds full info.
     */
    private Map<String, BaseCacheData<T>> mCacheInformationBean = new HashMap<>();
    private List<CacheDataFilterScenarioData> mScenarioDataList = new ArrayList<>();

    /**
     * Both flags start true (read the cache and ask the server); only setCachePolicy changes them.
     */
    private boolean mIsFromCache = true;
    private boolean mIsDataNeedLoad = true;

    public void getCacheInformation(Context context, int id, SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, id, false, callback, null);
    }

    public void searchIdListWithInformation(Context context, Integer offset, boolean isFullInfo, InformationListDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        // The scenario defaults to the calling Context's class name, which is what the filter
        // delegate later receives.
        searchIdListWithInformation(context, offset, isFullInfo, context.getClass().getName(), callback, failureCallback);
    }

    public void getCacheInformation(Context context, int id, boolean isFullInfo, SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, id, isFullInfo, callback, null);
    }

    public void searchIdListWithInformation(Context context, Integer offset, boolean isFullInfo, String scenario, InformationListDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        SearchIdWithInformationData input = new SearchIdWithInformationData();
        input.setFullInfo(isFullInfo);
        input.setCallback(callback);
        input.setFailureCallback(failureCallback);
        input.setScenario(scenario);
        input.setOffset(offset);
        searchIdListAPI(context, input);
    }

    public void getCacheInformation(Context context, int id, boolean isFullInfo, SingleInformationDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        List<Integer> list = new ArrayList<>();
        list.add(id);
        // Reuses the list lookup for one id; if the id is missing from the result, the callback
        // gets the subclass's handleReturnNullData value instead.
        getCacheInformation(context, Collections.singletonList(id), isFullInfo, idsMap -> {
            T informationBean = idsMap.get(id);
            if (callback != null) {
                if (informationBean != null) {
                    callback.onDataLoad(informationBean);
                } else {
                    callback.onDataLoad(handleReturnNullData());
                }
            }
        }, failureCallback);
    }

    public void getCacheInformation(Context context, List<Integer> ids, InformationDataCallback<T> callback) {
        getCacheInformation(context, ids, false, callback, null);
    }

    public void getCacheInformation(Context context, List<Integer> ids, boolean isFullInfo, InformationDataCallback<T> callback) {
        getCacheInformation(context, ids, isFullInfo, callback, null);
    }

    public void getCacheInformation(Context context, List<Integer> ids, boolean isFullInfo, InformationDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        // A null or empty list answers at once with an empty map and no request, so callback must
        // be non-null here.
        if (ids == null || ids.isEmpty()) {
            callback.onDataLoad(new HashMap<>());
        } else {
            // Duplicates collapse, e.g. [5, 5, 7] becomes {5, 7}, so each id is checked and
            // requested once.
            Set<Integer> idsSet = new HashSet<>(ids);
            Set<Integer> needQueryIdList = new HashSet<>(); //要重新跟 Server 詢問資料的 id list
            Map<Integer, T> informationMap = new HashMap<>();
            if (mIsFromCache) {
                ListStream.of(idsSet)
                        .forEach(id -> {
                            BaseCacheData<T> cacheInformationData = mCacheInformationBean.get(String.valueOf(id));
                            if (cacheInformationData != null) {
                                // A full entry satisfies any request, but a partial one only
                                // satisfies a non-full request; a cached partial bean with
                                // isFullInfo true is queried again.
                                if (cacheInformationData.isFullInfo() || !isFullInfo) { //有資料，且需要的資料被包含
                                    informationMap.put(id, cacheInformationData.getCacheInformationBean());
                                } else { //有資料，但需要更多資料，且現有資料不包含
                                    needQueryIdList.add(id);
                                }
                            } else {
                                needQueryIdList.add(id);
                            }
                        });

                //找到 cache 且不用 call API
                if (informationMap.size() == idsSet.size() && needQueryIdList.isEmpty()) {
                    callback.onDataLoad(informationMap);
                    return;
                }
                // Reading the cache but not the server returns only the ids that hit; missed ids
                // are simply absent from the map.
                if (!mIsDataNeedLoad) {
                    callback.onDataLoad(informationMap);
                    return;
                }
            } else {
                // With the cache bypassed and the server off, the callback always gets an empty
                // map.
                if (!mIsDataNeedLoad) {
                    callback.onDataLoad(informationMap);
                    return;
                }
                // Bypassing the cache queries every requested id, even those already cached.
                needQueryIdList.addAll(idsSet);
            }

            // The callback data carries every requested id, not only the queried ones, so the
            // success handler can answer for cache hits too.
            BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
            callbackData.setIdList(idsSet);
            callbackData.setCallback(callback);
            callbackData.setFailureCallback(failureCallback);
            requestAPI(context, needQueryIdList, isFullInfo, callbackData);
        }
    }

    /**
     * Resolves ids from a search; the output follows the order of ids, not the map's order.
     */
    protected void handleIdList(Context context, List<Integer> ids, Integer offset, SearchIdWithInformationData callbackData) {
        getCacheInformation(context, ids, callbackData.isFullInfo(), idsMap -> {
            if (callbackData.getCallback() != null) {
                // An empty id list reaches here straight away, because getCacheInformation answers
                // empty input with an empty map.
                if (ids.isEmpty()) {
                    callbackData.getCallback().onDataLoad(new ArrayList<>(), offset);
                } else {
                    // Only null values are dropped here; a non-null value from
                    // handleReturnNullData still reaches the delegate and can end up in the list.
                    List<T> list = ListStream.of(ids)
                            .filter(id -> idsMap.get(id) != null)
                            .map(idsMap::get)
                            .filter(informationBean -> {
                                if (mFilterDelegate != null) {
                                    return !mFilterDelegate.shouldBeanFilter(informationBean, callbackData.getScenario());
                                } else {
                                    return true;
                                }
                            })
                            .toList();
                    callbackData.getCallback().onDataLoad(list, offset);
                }
            }
        }, (isApiError, code, message) -> {
            if (callbackData.getFailureCallback() != null) {
                callbackData.getFailureCallback().onLoadFailure(isApiError, code, message);
            }
        });
    }

    /**
     * Without a failure callback, the caller still hears back through an empty map on the success
     * callback.
     */
    public void handleRequestFailureCallback(boolean isApiError, String code, String message, BaseInformationCallbackData callbackData) {
        if (callbackData.getFailureCallback() != null) {
            callbackData.getFailureCallback().onLoadFailure(isApiError, code, message);
        } else {
            callbackData.getCallback().onDataLoad(new HashMap<>());
        }
    }

    /**
     * Every id in the callback data is answered: a cache entry's bean, whether full or partial, or
     * handleReturnNullData when the id has no entry.
     */
    public void handleRequestSuccessCallback(BaseInformationCallbackData callbackData) {
        Map<Integer, T> idMap = new HashMap<>();
        ListStream.of(callbackData.getIdList())
                .forEach(id -> {
                    BaseCacheData<T> cacheInformationData = getCacheInformationBean().get(String.valueOf(id));
                    idMap.put(id, (cacheInformationData != null) ? cacheInformationData.getCacheInformationBean() : handleReturnNullData());
                });
        callbackData.getCallback().onDataLoad(idMap);
    }

    /**
     * needQueryIdList holds only the ids the cache could not satisfy; callbackData is what
     * handleRequestSuccessCallback or handleRequestFailureCallback expects back.
     */
    protected abstract void requestAPI(Context context, Set<Integer> needQueryIdList, boolean isFullInfo, BaseInformationCallbackData callbackData);

    protected abstract void searchIdListAPI(Context context, SearchIdWithInformationData input);

    /**
     * Supplies the value used for ids that have no bean, both for single lookups and in success
     * answers.
     */
    protected abstract T handleReturnNullData();

    public void addFilterScenarioData(CacheDataFilterScenarioData filterScenarioData) {
        mScenarioDataList.add(filterScenarioData);
    }

    /**
     * Only the entries are removed; the cache policy, filter delegate and scenario list stay as
     * they are.
     */
    public void clearCache() {
        mCacheInformationBean.clear();
    }

    public Map<String, BaseCacheData<T>> getCacheInformationBean() {
        return mCacheInformationBean == null ? new HashMap<>() : mCacheInformationBean;
    }

    protected List<CacheDataFilterScenarioData> getScenarioDataList() {
        return mScenarioDataList;
    }

    public boolean isDataNeedLoad() {
        return mIsDataNeedLoad;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    /**
     * Replaces any existing entry, so storing a partial bean over a full one makes the next full
     * request query that id again.
     */
    public void putCacheInformation(int id, T informationBean, boolean isFullInfo) {
        mCacheInformationBean.put(String.valueOf(id), new BaseCacheData<>(isFullInfo, informationBean));
    }

    /**
     * isRequestServer is stored as mIsDataNeedLoad; passing (true, false) gives a cache-only mode
     * and (false, true) gives a server-only mode.
     */
    public void setCachePolicy(boolean isFromCache, boolean isRequestServer) {
        mIsFromCache = isFromCache;
        mIsDataNeedLoad = isRequestServer;
    }

    public void setFilterDelegate(SearchIdListFilterDelegate<T> filterDelegate) {
        mFilterDelegate = filterDelegate;
    }

    /**
     * A non-static inner class, so instances are tied to a helper and share its T.
     */
    public class SearchIdWithInformationData {

        private InformationListDataCallback<T>  callback;
        private InformationDataLoadFailureCallback failureCallback;
        private boolean isFullInfo;
        private Integer offset;
        private String scenario;

        public InformationListDataCallback<T>  getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Integer getOffset() {
            return offset;
        }

        /**
         * A null scenario is reported as an empty string, so the filter delegate never receives
         * null from here.
         */
        public String getScenario() {
            return (scenario == null) ? "" : scenario;
        }

        public boolean isFullInfo() {
            return isFullInfo;
        }

        public void setCallback(InformationListDataCallback<T>  callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setFullInfo(boolean fullInfo) {
            isFullInfo = fullInfo;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setScenario(String scenario) {
            this.scenario = scenario;
        }
    }

    public class BaseInformationCallbackData {

        /**
         * Starts empty, and getCacheInformation replaces it with the deduplicated set of requested
         * ids.
         */
        private Set<Integer> mIdList = new HashSet<>();

        private InformationDataCallback<T> callback;
        private InformationDataLoadFailureCallback failureCallback;

        public InformationDataCallback<T> getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Set<Integer> getIdList() {
            return mIdList;
        }

        public void setCallback(InformationDataCallback<T> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setIdList(Set<Integer> idList) {
            mIdList = idList;
        }
    }
}
