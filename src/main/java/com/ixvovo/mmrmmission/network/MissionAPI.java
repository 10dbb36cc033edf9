/*
 * Builds a lazily created singleton that holds a Retrofit service for the mission queries. Each
 * endpoint method passes its body through encrypt, hands the result to the matching service call,
 * and passes that to toSubscribe together with the caller's ApiSubscriber. Clearing the instance
 * makes the next getInstance build a new service from the current settings.
 */
package com.ixvovo.mmrmmission.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmission.model.backend.AppCompleteBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryBody;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.SearchMissionBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementBody;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The mission endpoints as a singleton, configured from the app-wide settings (MMRMBase_API);
 * MissionAppCreateObserver resets it on every config event.
 */
public class MissionAPI extends MMRMBase_API {

    /**
     * Volatile, so other threads see a fully built instance once the double-checked creation has
     * published it.
     */
    private static volatile MissionAPI instance = null;
    private MissionQuery service;

    public static MissionAPI getInstance() {
        // The unsynchronized check keeps later calls lock-free, and the second check inside the
        // lock stops two threads that race past the first one from each building an instance.
        if (instance == null) {
            synchronized (MissionAPI.class) {
                if (instance == null) {
                    instance = new MissionAPI();
                }
            }
        }
        return instance;
    }

    private MissionAPI() {
        // The service is only built when a server URL is configured; otherwise it stays null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(MissionQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Only drops the reference, so callers already holding the old instance keep using its
        // service while the next getInstance builds a new one.
        instance = null;
    }

    public void missionCategory(MissionCategoryBody body, ApiSubscriber callback) {
        // Every endpoint method follows the same pattern: encrypt the body, call the service
        // method, then subscribe the callback.
        toSubscribe(service.missionCategory(encrypt(body)), callback);
    }

    public void searchMission(SearchMissionBody body, ApiSubscriber callback) {
        toSubscribe(service.searchMission(encrypt(body)), callback);
    }

    public void missionInformation(MissionInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.missionInformation(encrypt(body)), callback);
    }

    public void milestoneInformation(MilestoneInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.milestoneInformation(encrypt(body)), callback);
    }

    public void taskInformation(TaskInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.taskInformation(encrypt(body)), callback);
    }

    public void searchMyMission(SearchMyMissionBody body, ApiSubscriber callback) {
        toSubscribe(service.searchMyMission(encrypt(body)), callback);
    }

    public void myMissionInformation(MyMissionInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.myMissionInformation(encrypt(body)), callback);
    }

    public void searchMyAchievement(SearchMyAchievementBody body, ApiSubscriber callback) {
        toSubscribe(service.searchMyAchievement(encrypt(body)), callback);
    }

    public void appComplete(AppCompleteBody body, ApiSubscriber callback) {
        toSubscribe(service.appComplete(encrypt(body)), callback);
    }

    public void myRewardRedeemStatus(MyRewardRedeemStatusBody body, ApiSubscriber callback) {
        toSubscribe(service.myRewardRedeemStatus(encrypt(body)), callback);
    }

    public void myTaskHistory(MyTaskHistoryBody body, ApiSubscriber callback) {
        toSubscribe(service.myTaskHistory(encrypt(body)), callback);
    }
}
