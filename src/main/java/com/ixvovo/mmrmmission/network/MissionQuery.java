/*
 * Declares the mission backend's POST endpoints as a Retrofit service, each under the "mission/"
 * path. Every method takes a GeneralSignBody as the request body and returns an RxJava Observable
 * of its own response type. Retrofit generates the implementation from these annotations, so
 * endpoints differ only by path and response class.
 */
package com.ixvovo.mmrmmission.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmission.model.backend.AppCompleteResponse;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MissionCategoryResponse;
import com.ixvovo.mmrmmission.model.backend.MissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMissionResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyAchievementResponse;
import com.ixvovo.mmrmmission.model.backend.SearchMyMissionResponse;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.backend.TransactionCheckResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit resolves each path against the instance's base URL, since none starts with a slash.
 * Returning Observable requires an RxJava 2 call adapter registered on that instance, and the
 * request runs when the Observable is subscribed to.
 */
public interface MissionQuery {

    /**
     * Every endpoint accepts the same GeneralSignBody type, so the fields sent are decided by the
     * caller that fills the body, not by which method is called.
     */
    @POST("mission/category")
    Observable<MissionCategoryResponse> missionCategory(
        @Body GeneralSignBody body
    );

    @POST("mission/search_mission")
    Observable<SearchMissionResponse> searchMission(
        @Body GeneralSignBody body
    );

    @POST("mission/mission_information")
    Observable<MissionInformationResponse> missionInformation(
        @Body GeneralSignBody body
    );

    @POST("mission/milestone_information")
    Observable<MilestoneInformationResponse> milestoneInformation(
        @Body GeneralSignBody body
    );

    @POST("mission/task_information")
    Observable<TaskInformationResponse> taskInformation(
        @Body GeneralSignBody body
    );

    @POST("mission/search_my_mission")
    Observable<SearchMyMissionResponse> searchMyMission(
        @Body GeneralSignBody body
    );

    @POST("mission/transaction_check")
    Observable<TransactionCheckResponse> transactionCheck(
        @Body GeneralSignBody body
    );

    @POST("mission/my_mission_information")
    Observable<MyMissionInformationResponse> myMissionInformation(
        @Body GeneralSignBody body
    );

    @POST("mission/my_achievement")
    Observable<SearchMyAchievementResponse> searchMyAchievement(
        @Body GeneralSignBody body
    );

    @POST("mission/app_complete")
    Observable<AppCompleteResponse> appComplete(
        @Body GeneralSignBody body
    );

    @POST("mission/my_reward_redeem_status")
    Observable<MyRewardRedeemStatusResponse> myRewardRedeemStatus(
        @Body GeneralSignBody body
    );

    @POST("mission/my_task_history")
    Observable<MyTaskHistoryResponse> myTaskHistory(
        @Body GeneralSignBody body
    );
}
