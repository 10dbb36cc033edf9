/*
 * Serves point information beans by id, combining the base helper's cache with an external point
 * API. getCacheInformation removes duplicate ids and answers from cached beans where it can.
 * Otherwise it sends only the missing or under-detailed ids through requestAPI. The response
 * callback caches each returned bean with the request's fullInfo flag and then re-enters
 * handleRequestSuccessCallback. An empty id list leaves the request unfiltered and returns every
 * cached entry.
 */
package com.ixvovo.mmrmpoint.helper;

import com.annimon.stream.Stream;

import pointapi.PointInfoApiClient;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExternalPointInfoCacheHelper extends BaseInformationCacheHelper<PointInformationResponseBean> {


    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully
     * constructed helper to other threads.
     */
    private volatile static ExternalPointInfoCacheHelper instance;

    public static ExternalPointInfoCacheHelper getInstance() {
        if (null == instance) {
            synchronized (ExternalPointInfoCacheHelper.class) {
                if (null == instance) {
                    instance = new ExternalPointInfoCacheHelper();
                }
            }
        }
        return instance;
    }

    private ExternalPointInfoCacheHelper() {

    }

    private void requestExternalInfo(Context context, Set<Integer> searchIdList, boolean fullInfo, BaseInformationCallbackData callbackData) {
        ExternalPointInformationBody.Params params = new ExternalPointInformationBody.Params();
        params.setFull_info(fullInfo);
        // With no ids, point_id is left unset and the request carries only full_info. The
        // empty-list path in getCacheInformation depends on this.
        if (null != searchIdList && !searchIdList.isEmpty()) {
            params.setPoint_id(searchIdList);
        }
        ExternalPointInformationBody body = new ExternalPointInformationBody(params);
        // The callback keeps fullInfo and callbackData so the response is cached at the right
        // detail level and delivered to the original caller.
        PointInfoApiClient.getInstance().requestExternalPointInformation(body, new ApiSubscriber(context, new ExternalPointInfoCallback(this, fullInfo, callbackData)));
    }

    @Override
    protected PointInformationResponseBean handleReturnNullData() {
        return new PointInformationResponseBean();
    }

    /**
     * This does nothing; this helper fetches only through requestAPI.
     */
    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {

    }

    @Override
    protected void requestAPI(Context context, Set<Integer> searchIdList, boolean fullInfo, BaseInformationCallbackData callbackData) {
        requestExternalInfo(context, searchIdList, fullInfo, callbackData);
    }

    @Override
    public void getCacheInformation(Context context, List<Integer> idList, boolean fullInfo, InformationDataCallback<PointInformationResponseBean> callback, InformationDataLoadFailureCallback failureCallback) {
        if (idList == null || idList.isEmpty()) {
            // For null or empty ids, callbackData gets an empty id set.
            // handleRequestSuccessCallback below treats that as a request for every cached entry.
            BaseInformationCacheHelper.BaseInformationCallbackData callbackData = new BaseInformationCacheHelper.BaseInformationCallbackData();
            callbackData.setIdList(new HashSet<>());
            callbackData.setCallback(callback);
            callbackData.setFailureCallback(failureCallback);
            // isDataNeedLoad decides whether to call the API or answer from what is already
            // cached.
            if (this.isDataNeedLoad()){
                this.requestAPI(context, new HashSet<>(), fullInfo, callbackData);
            } else {
                this.handleRequestSuccessCallback(callbackData);
            }
        } else {
            // Duplicates collapse here, so ids [3, 3, 7] become {3, 7}.
            HashSet<Integer> idSet = new HashSet<>(idList);
            HashSet<Integer> requestIdList = new HashSet<>();
            HashMap<Integer, PointInformationResponseBean> existBeanStore = new HashMap<>();

            if (this.isFromCache()) {
                Stream.of(idSet).forEach(pointIdInteger -> {
                    BaseCacheData cacheData = this.getCacheInformationBean().get(String.valueOf(pointIdInteger));
                    if (null != cacheData) {
                        // A cached summary cannot serve a full-info request, so it is fetched
                        // again. When fullInfo is false, any cached entry serves.
                        if (!cacheData.isFullInfo() && fullInfo) {
                            requestIdList.add(pointIdInteger);
                        } else {
                            existBeanStore.put(pointIdInteger, (PointInformationResponseBean) cacheData.getCacheInformationBean());
                        }
                    } else {
                        requestIdList.add(pointIdInteger);
                    }
                });

                // Example: with 3 cached in full and 7 missing, existBeanStore holds one bean
                // against two ids. Only {7} is requested, while callbackData still carries {3, 7}.
                if (existBeanStore.size() == idSet.size() && requestIdList.isEmpty()) {
                    callback.onDataLoad(existBeanStore);
                } else {
                    if (this.isDataNeedLoad()){
                        BaseInformationCacheHelper.BaseInformationCallbackData callbackData = new BaseInformationCacheHelper.BaseInformationCallbackData();
                        callbackData.setIdList(idSet);
                        callbackData.setCallback(callback);
                        callbackData.setFailureCallback(failureCallback);

                        this.requestAPI(context, requestIdList, fullInfo, callbackData);
                    } else {
                        // When no load is allowed, the caller gets only the cached subset, which
                        // may hold fewer beans than ids asked for.
                        callback.onDataLoad(existBeanStore);
                    }
                }
            } else {
                if (this.isDataNeedLoad()){
                    requestIdList.addAll(idSet);
                    BaseInformationCacheHelper.BaseInformationCallbackData callbackData = new BaseInformationCacheHelper.BaseInformationCallbackData();
                    callbackData.setIdList(idSet);
                    callbackData.setCallback(callback);
                    callbackData.setFailureCallback(failureCallback);

                    this.requestAPI(context, requestIdList, fullInfo, callbackData);
                } else {
                    // The cache is not consulted and no load is allowed, so this map is empty.
                    callback.onDataLoad(existBeanStore);
                }

            }
        }

    }

    @Override
    public void handleRequestSuccessCallback(BaseInformationCallbackData baseInformationCallbackData) {
        // This is reached directly from getCacheInformation and also after a response. Each cache
        // entry is copied into an Integer-keyed map.
        if (baseInformationCallbackData.getIdList().isEmpty()) {
            HashMap<Integer, PointInformationResponseBean> beanStore = new HashMap<>();
            Stream.of(this.getCacheInformationBean()).forEach(stringBaseCacheDataEntry -> {
                putCacheEntry(beanStore, stringBaseCacheDataEntry);
            });
            baseInformationCallbackData.getCallback().onDataLoad(beanStore);
        } else {
            super.handleRequestSuccessCallback(baseInformationCallbackData);
        }
    }

    private static void putCacheEntry(HashMap<Integer, PointInformationResponseBean> beanStore, Map.Entry<String, BaseCacheData<PointInformationResponseBean>> entry) {
        // Cache keys are strings, and Integer.valueOf throws NumberFormatException for any key
        // that is not a decimal integer.
        beanStore.put(Integer.valueOf(entry.getKey()), entry.getValue().getCacheInformationBean());
    }

    static class ExternalPointInfoCallback implements RequestCallback {

        final ExternalPointInfoCacheHelper helper;
        final boolean fullInfo;
        final BaseInformationCallbackData data;

        ExternalPointInfoCallback(ExternalPointInfoCacheHelper helper, boolean fullInfo, BaseInformationCallbackData data) {
            this.helper = helper;
            this.fullInfo = fullInfo;
            this.data = data;
        }

        @Override
        public void onRequestDone(String tag) {

        }

        public void handleResponse(ExternalPointInformationResponse response) {
            //cache data
            Stream.of(response.getData()).forEach(responseBean ->
                cacheBean(fullInfo, responseBean)
            );
            // This runs after every returned bean is cached, so the empty-id branch above collects
            // the fresh beans together with older entries.
            helper.handleRequestSuccessCallback(data);
        }

        private void cacheBean(boolean fullInfo, PointInformationResponseBean responseBean) {
            helper.putCacheInformation(responseBean.getPoint_id(), responseBean, fullInfo);
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleResponse((ExternalPointInformationResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // Without a failure callback, the caller is answered with an empty map instead of a
            // failure.
            if (null != data.getFailureCallback()) {
                data.getFailureCallback().onLoadFailure(isApiError, code, message);
            } else {
                data.getCallback().onDataLoad(new HashMap<>());
            }
        }
    }
}
