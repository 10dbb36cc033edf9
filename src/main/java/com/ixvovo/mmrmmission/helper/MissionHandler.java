/*
 * Implements the base mission handler in two ways. Task searches and third-party completion build
 * a request body and send it through MissionAPI. Page openings navigate with ARouter using route
 * paths from string resources. Both private perform methods adapt the API kit callback to the base
 * RequestCallback: onStart before sending, then success with the response data, failure, or done,
 * each skipped when the listener is null. The mission tab gets a preselect index: 0 for the list,
 * 1 for my missions, 2 for achievements.
 */
package com.ixvovo.mmrmmission.helper;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseMissionHandler;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

import cynofen.StyleIds;

public class MissionHandler extends BaseMissionHandler {

    @Override
    public void searchTask(Context context, List<Integer> taskIdList, boolean isFull, com.ixvovo.mmrmbase.RequestCallback callback) {
        // Queries tasks by an explicit id list.
        TaskInformationBody.Params params = new TaskInformationBody.Params(taskIdList, isFull);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void searchTask(Context context, String taskType, boolean isFull, com.ixvovo.mmrmbase.RequestCallback callback) {
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        // Queries by task type instead of ids; the no-argument constructor leaves every field
        // unset, so query, type and full flag are each set here.
        params.setQuery("task_type");
        params.setTask_type(taskType);
        params.setFull_info(isFull);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    /**
     * Sends an app-complete request and relays its outcome to the optional listener.
     */
    private void performAppCompleteRequest(Context context, AppCompleteBody body, com.ixvovo.mmrmbase.RequestCallback listener) {
        if (listener != null) {
            // onStart runs synchronously, before the request is even sent.
            listener.onStart();
        }

        MissionAPI.getInstance().appComplete(body, new ApiSubscriber(context, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                // Routes the untyped result to the typed overload below, which overloads rather
                // than overrides and is reached only through this cast.
                onRequestSuccess((AppCompleteResponse) o);
            }

            public void onRequestSuccess(AppCompleteResponse response) {
                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onRequestDone(String tag) {
                if (listener != null) {
                    listener.onRequestDone();
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                if (listener != null) {
                    listener.onFailure(isApiError, code, message);
                }
            }
        }));
    }

    /**
     * Same callback bridging as performAppCompleteRequest, but for task information; the listener
     * gets the response's data.
     */
    private void performTaskInformationRequest(Context context, TaskInformationBody body, com.ixvovo.mmrmbase.RequestCallback listener) {
        if (listener != null) {
            listener.onStart();
        }

        MissionAPI.getInstance().taskInformation(body, new ApiSubscriber(context, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object o) {
                onRequestSuccess((TaskInformationResponse) o);
            }

            public void onRequestSuccess(TaskInformationResponse response) {
                if (listener != null) {
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onRequestDone(String tag) {
                if (listener != null) {
                    listener.onRequestDone();
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                if (listener != null) {
                    listener.onFailure(isApiError, code, message);
                }
            }
        }));
    }

    @Override
    public void openMissionDetail(Context context, int missionId) {
        // The mission id travels as the int extra "mission_detail_mission_id" for the detail page
        // to read.
        ARouter.getInstance().build(context.getString(StyleIds.missionDetailPath))
                .withInt("mission_detail_mission_id", missionId)
                .navigation(context);
    }

    @Override
    public void openMissionList(Context context) {
        // Opens the mission tab without a login check, preselecting index 0.
        ARouter.getInstance().build(context.getString(StyleIds.missionTabPath))
                .withInt("mission_tab_preselect", 0)
                .navigation(context);
    }

    @Override
    public void openMyAchievement(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("mission_tab_preselect", 2);
        // Unlike openMissionList, navigation goes through LoginChecker, which receives the route
        // path and a bundle preselecting index 2.
        LoginChecker.loginCheck(context, context.getString(StyleIds.missionTabPath), bundle);
    }

    @Override
    public void openMyMission(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("mission_tab_preselect", 1);
        // Same login-checked route as openMyAchievement, preselecting index 1.
        LoginChecker.loginCheck(context, context.getString(StyleIds.missionTabPath), bundle);
    }

    @Override
    public void searchThirdPartyTask(Context context, String sourceNo, boolean isFull, com.ixvovo.mmrmbase.RequestCallback callback) {
        // Queries tasks by a third-party source number.
        TaskInformationBody.Params params = new TaskInformationBody.Params(sourceNo, isFull);
        performTaskInformationRequest(context, new TaskInformationBody(params), callback);
    }

    @Override
    public void thirdPartyMissionComplete(Context context, String appId, String sourceNo, int missionId, int providerType, com.ixvovo.mmrmbase.RequestCallback callback) {
        // The app id, source number, mission id and provider type all go into one request body.
        AppCompleteBody.Params params = new AppCompleteBody.Params(appId, sourceNo, missionId, providerType);
        performAppCompleteRequest(context, new AppCompleteBody(params), callback);
    }
}
