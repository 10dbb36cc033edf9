/*
 * Handles the reward-redeem-status response for the activity. It finds the first entry whose id
 * equals milestoneId, then the first status in it whose reward id equals milestoneRewardId, and
 * stores that status string in the activity's redeemStatus. The activity compares it with
 * "redeemed" to decide whether the rewards button shows and whether point rows open details. When
 * the request is done the tag is removed and the activity is asked to finish loading.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemInfoBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBean;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

import timber.log.Timber;

class RewardRedeemStatusCallback implements RequestCallback {
    final MissionProgressRewardActivity activity;

    RewardRedeemStatusCallback(MissionProgressRewardActivity activity) {
        this.activity = activity;
    }

    private boolean isMatchingRewardInfo(MyRewardRedeemInfoBean info) {
        // Entries are matched on the milestone id, because the request asked for statuses of type
        // "milestone" for that id.
        return info.getId() == this.activity.milestoneId;
    }

    private boolean isMatchingRedeemStatus(MyRewardRedeemStatusBean status) {
        return status.getReward_id() == this.activity.milestoneRewardId;
    }

    private void updateRedeemStatus(MyRewardRedeemStatusBean status) {
        this.activity.redeemStatus = status.getReward_redeem_status();
    }

    private void processRedeemStatuses(MyRewardRedeemInfoBean info) {
        ListStream.from((Iterable)info
                        .getMy_reward_redeem_status()).filter(status -> isMatchingRedeemStatus((MyRewardRedeemStatusBean)status)).findFirst().ifPresent(status -> updateRedeemStatus((MyRewardRedeemStatusBean)status));
    }

    public void handleRedeemStatusResponse(MyRewardRedeemStatusResponse myRewardRedeemStatusResponse) {
        ListStream.from((Iterable)myRewardRedeemStatusResponse
                        .getData()).filter(info -> isMatchingRewardInfo((MyRewardRedeemInfoBean)info)).findFirst().ifPresent(info -> processRedeemStatuses((MyRewardRedeemInfoBean)info));
    }

    @Override
    public void onRequestDone(String apiName) {
        // The activity builds rows only once every started request has removed its tag.
        this.activity.pendingRequestTags.remove(apiName);
        this.activity.finishLoadingIfDone();
    }

    @Override
    public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
        Timber.d("", errorCode, errorMessage);
        Utility.showRequestFailureDialog(this.activity.mContext, isApiError, errorMessage);
        // After showing the failure dialog, this puts the activity into its error state, leaving
        // the pending tag list unchanged.
        this.activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object successResponse) {
        // The cast expects a MyRewardRedeemStatusResponse. Any other object throws
        // ClassCastException.
        handleRedeemStatusResponse((MyRewardRedeemStatusResponse)successResponse);
    }
}
