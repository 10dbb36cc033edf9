/*
 * Receives the point-information API result for a PointInformationActivity and drives that
 * activity's views. On success it picks the first returned bean whose point id equals the
 * activity's pointId and shows it; if no bean matches, it sets the error state. On failure it
 * shows a dialog and sets the error state, and on completion it closes the progress dialog.
 */
package com.ixvovo.mmrmpoint;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

class InformationCallback implements RequestCallback {

    final PointInformationActivity activity;

    InformationCallback(PointInformationActivity activity) {

        this.activity = activity;
    }

    private boolean isSamePointId(PointInformationResponseBean data) {

        return data.getPoint_id() == activity.pointId;
    }

    private void showInformation(PointInformationResponseBean data) {

        activity.showPointInformation(data);
    }

    private void showError() {

        activity.setErrorStatus(true);
    }

    public void onResponse(PointInformationResponse response) {

        // The error state is cleared first, so a success after a retry hides the error view; an
        // empty or non-matching data list switches it back on through showError.
        activity.setErrorStatus(false);
        ListStream.of(response.getData())
                  .filter(this::isSamePointId)
                  .findFirst()
                  .ifPresentOrElse(this::showInformation, this::showError);
    }

    @Override
    public void onRequestDone(String tag) {

        activity.dismissProgressDialog();
    }

    @Override
    public void onRequestFailure(boolean isApiError, String code, String message) {

        Utility.showRequestFailureDialog(activity.mContext, isApiError, message);
        // The failure dialog comes before the error state, so the error view is already behind it
        // when the dialog is closed.
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object response) {

        onResponse((PointInformationResponse) response);
    }
}
