/*
 * Sends every event through logEvent, which gets the Firebase Analytics instance for the
 * application context on each call. Apart from its lazily created singleton, the helper keeps no
 * state. The three tab-opening events send an empty Bundle. The mission events share the keys
 * mission_id and title, filled by missionBundle from MissionDetailData or, for a tap on a mission,
 * directly from MissionInformationBean.
 */
package com.ixvovo.mmrmmission.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

/**
 * Logs the mission module's analytics events: opening the mission tabs, and tapping a mission,
 * its information tab, a task or a progress reward, with the mission's id and title.
 */
public class MissionModuleEventHelper {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MissionModuleEventHelper sInstance;

    public static MissionModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so the only instance comes from getInstance.
     */
    private MissionModuleEventHelper() {
    }

    public void openMissionList() {
        logEvent("open_mission_list", new Bundle());
    }

    public void openMyMission() {
        logEvent("open_my_mission", new Bundle());
    }

    public void openMyAchievement() {
        logEvent("open_my_achievement", new Bundle());
    }

    /**
     * Takes the list bean rather than MissionDetailData, so it fills the two keys itself; keep the
     * key names the same as in missionBundle so this event lines up with the other mission events.
     */
    public void missionClickMission(MissionInformationBean missionInformation) {
        Bundle bundle = new Bundle();
        bundle.putInt("mission_id", missionInformation.getMission_id());
        bundle.putString("title", missionInformation.getTitle());
        logEvent("mission_click_mission", bundle);
    }

    public void missionClickDetailInformation(MissionDetailData missionDetail) {
        logEvent("mission_click_detail_information", missionBundle(missionDetail));
    }

    public void missionClickTask(MissionDetailData missionDetail, int taskId) {
        Bundle bundle = missionBundle(missionDetail);
        bundle.putInt("task_id", taskId);
        logEvent("mission_click_task", bundle);
    }

    /**
     * Adds both milestone ids to the mission bundle; for example, a tap on reward 5 of milestone 2
     * in mission 7 logs mission_id 7, milestone_id 2 and milestone_reward_id 5 under
     * mission_click_progress_reward.
     */
    public void missionClickProgressReward(MissionDetailData missionDetail, int milestoneId, int milestoneRewardId) {
        Bundle bundle = missionBundle(missionDetail);
        bundle.putInt("milestone_id", milestoneId);
        bundle.putInt("milestone_reward_id", milestoneRewardId);
        logEvent("mission_click_progress_reward", bundle);
    }

    /**
     * Returns a new Bundle on each call, so callers can add their own keys without affecting other
     * events.
     */
    private static Bundle missionBundle(MissionDetailData missionDetail) {
        Bundle bundle = new Bundle();
        bundle.putInt("mission_id", missionDetail.getMissionId());
        bundle.putString("title", missionDetail.getMissionTitle());
        return bundle;
    }

    private static void logEvent(String event, Bundle payload) {
        // BaseMyApplication.getContext() supplies the context that FirebaseAnalytics.getInstance
        // needs, so callers pass no context.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(event, payload);
    }
}
