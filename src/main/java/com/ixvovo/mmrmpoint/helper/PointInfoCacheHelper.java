/*
 * Fetches point information from the point API and stores each returned bean in the cache kept by
 * the base helper, reached through one shared lazily created instance. A request goes from
 * requestAPI to requestPointInfo, which builds the request body and sends it with a
 * PointInfoCallback that carries the original callback data. On success, every returned bean is
 * cached under its point id with the request's fullInfo flag, and then the base success handler
 * runs with that same callback data. On failure, the error and the callback data go to the base
 * failure handler.
 */
package com.ixvovo.mmrmpoint.helper;

import com.annimon.stream.Stream;

import pointapi.PointInfoApiClient;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.Set;

public class PointInfoCacheHelper extends BaseInformationCacheHelper<PointInformationResponseBean> {


    /**
     * volatile is required for double-checked locking, so other threads never see a partly built
     * instance.
     */
    private volatile static PointInfoCacheHelper instance;

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * makes two threads that both saw null create only one instance.
     */
    public static PointInfoCacheHelper getInstance() {
        if (null == instance) {
            synchronized (PointInfoCacheHelper.class) {
                if (null == instance) {
                    instance = new PointInfoCacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each request gets its own PointInfoCallback holding its callbackData, so when requests
     * overlap each answer still reaches the caller that asked.
     */
    private void requestPointInfo(Context context, Set<Integer> searchIdList, boolean fullInfo, BaseInformationCallbackData callbackData) {
        PointInformationBody.Params params = new PointInformationBody.Params();
        params.setFull_info(fullInfo);
        // point_id is always set here, even when the set is empty or null.
        params.setPoint_id(searchIdList);
        PointInformationBody body = new PointInformationBody(params);
        PointInfoApiClient.getInstance().requestPointInformation(body, new ApiSubscriber(context, new PointInfoCallback(this, fullInfo, callbackData)));
    }

    /**
     * Returns a new empty bean on each call instead of null.
     */
    @Override
    protected PointInformationResponseBean handleReturnNullData() {
        return new PointInformationResponseBean();
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {

    }

    @Override
    protected void requestAPI(Context context, Set<Integer> searchIdList, boolean fullInfo, BaseInformationCallbackData callbackData) {
        requestPointInfo(context, searchIdList, fullInfo, callbackData);
    }

    /**
     * A static nested class, so it reaches the helper only through the explicit helper field.
     */
    static class PointInfoCallback implements RequestCallback {

        final PointInfoCacheHelper helper;
        /**
         * The request's flag, passed to putCacheInformation for every returned bean, so each cache
         * entry records whether it holds full info.
         */
        final boolean fullInfo;
        final BaseInformationCallbackData data;

        PointInfoCallback(PointInfoCacheHelper helper, boolean fullInfo, BaseInformationCallbackData data) {
            this.helper = helper;
            this.fullInfo = fullInfo;
            this.data = data;
        }

        /**
         * Left empty, so callers are answered only through the success and failure paths.
         */
        @Override
        public void onRequestDone(String tag) {

        }

        public void handleResponse(PointInformationResponse response) {
            //cache data
            Stream.of(response.getData()).forEach(responseBean ->
                cacheBean(fullInfo, responseBean)
            );
            // Every returned bean is cached before the success callback, so that callback can read
            // them from the cache.
            helper.handleRequestSuccessCallback(data);
        }

        /**
         * The cache key comes from the bean's own point id, not from the requested ids, so this
         * call caches nothing for an id that the response leaves out.
         */
        private void cacheBean(boolean fullInfo, PointInformationResponseBean responseBean) {
            helper.putCacheInformation(responseBean.getPoint_id(), responseBean, fullInfo);
        }

        @Override
        public void onRequestSuccess(Object response) {
            // The cast assumes a PointInformationResponse. Any other type throws
            // ClassCastException.
            handleResponse((PointInformationResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // Failures go to the base helper's handler together with the original callback data.
            helper.handleRequestFailureCallback(isApiError, code, message, data);
        }
    }
}
