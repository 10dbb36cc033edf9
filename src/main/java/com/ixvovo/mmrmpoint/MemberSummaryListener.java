/*
 * Handles the member summary request for MyPointDetailActivity. It shows the progress dialog on
 * start. On success it picks the current point entry whose id equals the activity's pointId and
 * writes its amount to totalPointText and the amount view. A missing entry or a failed request
 * puts the screen in error state. When done, it removes the tag that loadMemberSummary added to
 * the shared pendingRequests, then lets the activity hide loading if nothing else is pending.
 */
package com.ixvovo.mmrmpoint;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

class MemberSummaryListener implements BaseMemberReflectHelper.GetMemberSummaryListener {
    final MyPointDetailActivity activity;

    MemberSummaryListener(MyPointDetailActivity activity) {
        this.activity = activity;
    }

    private boolean isCurrentPoint(CurrentPointSummaryBean point) {
        return point.getPoint_id() == activity.pointId;
    }

    private void applyCurrentAmount(CurrentPointSummaryBean point) {
        activity.totalPointText = point.getAmount();
        activity.amountView.setText(activity.totalPointText);
    }

    private void showErrorState() {
        activity.setErrorStatus(true);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }

    @Override
    public void onRequestDone() {
        activity.pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
        activity.hideLoadingIfIdle();
    }

    @Override
    public void onSuccess(MemberSummaryResponse data) {
        activity.setErrorStatus(false);
        // Only the first matching entry is used, and an empty list counts as no match.
        ListStream.of(data.getData().getPoint_summary().getCurrent_point()).filter((ci) -> {
            return this.isCurrentPoint(ci);
        }).findFirst().ifPresentOrElse((ci) -> {
            this.applyCurrentAmount(ci);
        }, () -> {
            this.showErrorState();
        });
    }

    @Override
    public void onFailure(boolean isShowErrorDialog, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(activity.mContext, isShowErrorDialog, errorMessage);
        activity.setErrorStatus(true);
    }
}
