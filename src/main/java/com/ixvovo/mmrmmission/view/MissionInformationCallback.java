/*
 * Handles the response of the my-mission-information request that the activity starts. On success
 * it finds the first mission whose id equals the activity's missionId, then the first milestone in
 * that mission whose id equals milestoneId, and copies that milestone task's numeric complete
 * count into the activity's completeCount field. When the request is done it removes the given tag
 * from the activity's pending list and asks the activity to finish loading. Reward rows and the
 * rewards button read completeCount only when that list is empty.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyMissionMilestoneBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import timber.log.Timber;

class MissionInformationCallback implements RequestCallback {
    final MissionProgressRewardActivity activity;

    MissionInformationCallback(MissionProgressRewardActivity activity) {
        this.activity = activity;
    }

    private boolean isMatchingMission(MyMissionInformationBean mission) {
        return mission.getMission_id() == this.activity.missionId;
    }

    private boolean isMatchingMilestone(MyMissionMilestoneBean milestone) {
        return milestone.getMilestone_id() == this.activity.milestoneId;
    }

    private void updateCompleteCount(MyMissionMilestoneBean milestone) {
        this.activity.completeCount = milestone.getTask().getCompleteCountNumeric();
    }

    private void processMilestones(MyMissionInformationBean mission) {
        // If no milestone matches, completeCount keeps its current value, which is 0 on a fresh
        // activity.
        ListStream.from((Iterable)mission.getMilestones()).filter(milestone -> isMatchingMilestone((MyMissionMilestoneBean)milestone)).findFirst().ifPresent(milestone -> updateCompleteCount((MyMissionMilestoneBean)milestone));
    }

    public void handleMissionInformation(MyMissionInformationResponse missionInformationResponse) {
        // Only the first matching mission is used. If the data has no match, nothing in the
        // activity changes.
        ListStream.from((Iterable)missionInformationResponse
                        .getData()).filter(mission -> isMatchingMission((MyMissionInformationBean)mission)).findFirst().ifPresent(mission -> processMilestones((MyMissionInformationBean)mission));
    }

    @Override
    public void onRequestDone(String apiName) {
        // The activity builds its list only after every started request has removed its tag, so
        // this removal must come before the check.
        this.activity.pendingRequestTags.remove(apiName);
        this.activity.finishLoadingIfDone();
    }

    @Override
    public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
        Timber.d("", errorCode, errorMessage);
        Utility.showRequestFailureDialog(this.activity.mContext, isApiError, errorMessage);
        // After showing the failure dialog, this puts the activity into its error state. The
        // pending tag list is left untouched here.
        this.activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object successResponse) {
        // The cast expects a MyMissionInformationResponse. Any other object throws
        // ClassCastException.
        handleMissionInformation((MyMissionInformationResponse)successResponse);
    }
}
