/*
 * Fetches mission details for a set of ids in one request and caches each returned mission under
 * its own id. Success or failure is then reported through the base cache helper's callback data.
 * Paged search is also supported: performSearchMissionRequest asks for mission ids from an offset
 * and passes them, with the next-page value, to handleIdList. Both entry points are hooks called
 * by BaseInformationCacheHelper. onRequestDone does nothing, so results reach callers only through
 * the success and failure paths.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import stream.ListStream;

import java.util.ArrayList;
import java.util.Set;

public class MissionInformationHelper extends BaseInformationCacheHelper<MissionInformationBean> {

    /**
     * Volatile so that getInstance's double-checked locking publishes a fully built instance.
     */
    private static volatile MissionInformationHelper instance;

    private MissionInformationHelper() {

    }

    public static MissionInformationHelper getInstance() {
        if (instance == null) {
            synchronized (MissionInformationHelper.class) {
                if (instance == null) {
                    instance = new MissionInformationHelper();
                }
            }
        }
        return instance;
    }


    private void performMissionInformationRequest(Context context, Set<Integer> idSet, final boolean isFull, final BaseInformationCallbackData callbackData) {
        // The id set is copied into a list for the request body, in the set's iteration order.
        MissionInformationBody.Params params = new MissionInformationBody.Params(new ArrayList<>(idSet), isFull);
        MissionAPI.getInstance().missionInformation(new MissionInformationBody(params), new ApiSubscriber(context, new RequestCallback() {

            @Override
            public void onRequestSuccess(Object o) {
                onRequestSuccess((MissionInformationResponse) o);
            }

            public void onRequestSuccess(MissionInformationResponse response) {
                // Entries are keyed by the mission id in each returned bean, not by the requested
                // ids, so an id the server leaves out gets no cache entry.
                ListStream.of(response.getData()).forEach(data -> {
                    putCacheInformation(data.getMission_id(), data, isFull);
                });

                // Called only after every returned mission is cached, so a caller that reads the
                // cache inside the success callback sees the new data.
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestDone(String tag) {

            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                handleRequestFailureCallback(isApiError, code, message, callbackData);
            }
        }));
    }

    private void performSearchMissionRequest(Context context, SearchIdWithInformationData searchIdWithInformationData) {
        // Only the offset from the search data goes into the request.
        SearchMissionBody.Params params = new SearchMissionBody.Params(searchIdWithInformationData.getOffset());
        MissionAPI.getInstance().searchMission(new SearchMissionBody(params), new ApiSubscriber(context, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                onRequestSuccess((SearchMissionResponse) o);
            }

            public void onRequestSuccess(SearchMissionResponse response) {
                // The ids and the next value from the response go to the base helper's
                // handleIdList together with the original search data.
                handleIdList(context, response.getData().getMission_ids(), response.getNext(), searchIdWithInformationData);
            }

            @Override
            public void onRequestDone(String tag) {

            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                // The failure callback is optional; without one, a search failure is not reported
                // anywhere.
                if (searchIdWithInformationData.getFailureCallback() != null) {
                    searchIdWithInformationData.getFailureCallback().onLoadFailure(isApiError, code, message);
                }
            }
        }));
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> pendingList, boolean isFull, BaseInformationCallbackData callbackData) {
        performMissionInformationRequest(context, pendingList, isFull, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
        performSearchMissionRequest(context, callbackData);
    }

    @Override
    protected MissionInformationBean handleReturnNullData() {
        // Gives an empty bean instead of null when no cached data exists.
        return new MissionInformationBean();
    }
}
