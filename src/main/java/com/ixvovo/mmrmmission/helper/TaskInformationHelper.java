/*
 * Fetches task details for a set of ids in one request and caches each returned task under its
 * task id, using the requested full flag. It then reports success or failure through the callback
 * data from BaseInformationCacheHelper. Like MissionInformationHelper, it is a
 * double-checked-locking singleton whose requestAPI hook sends the whole pending set at once.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import stream.ListStream;

import java.util.ArrayList;
import java.util.Set;

public class TaskInformationHelper extends BaseInformationCacheHelper<TaskInformationBean> {

    private static volatile TaskInformationHelper instance;

    private TaskInformationHelper() {

    }

    public static TaskInformationHelper getInstance() {
        if (instance == null) {
            synchronized (TaskInformationHelper.class) {
                if (instance == null) {
                    instance = new TaskInformationHelper();
                }
            }
        }
        return instance;
    }

    private void performTaskInformationRequest(Context context, Set<Integer> idSet, boolean isFull, final BaseInformationCallbackData callbackData) {
        // The id set is copied into a list for the request body.
        TaskInformationBody.Params params = new TaskInformationBody.Params(new ArrayList<>(idSet), isFull);
        MissionAPI.getInstance().taskInformation(new TaskInformationBody(params), new ApiSubscriber(context, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                onRequestSuccess((TaskInformationResponse) o);
            }

            public void onRequestSuccess(TaskInformationResponse response) {
                ListStream.of(response.getData()).forEach(data -> {
                    // Keyed by the task id in each returned bean, so tasks the server does not
                    // return stay uncached.
                    putCacheInformation(data.getTask_id(), data, isFull);
                });

                // Runs after the loop, so every returned task is already cached when the caller is
                // notified.
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestDone(String tag) {

            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                // The error flag, code and message are passed on unchanged.
                handleRequestFailureCallback(isApiError, code, message, callbackData);
            }
        }));
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> pendingList, boolean isFull, BaseInformationCallbackData callbackData) {
        performTaskInformationRequest(context, pendingList, isFull, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {

    }

    @Override
    protected TaskInformationBean handleReturnNullData() {
        // Gives an empty bean instead of null when no cached data exists.
        return new TaskInformationBean();
    }
}
