/*
 * Handles the reply to MyMissionListFragment's progress request. For each item waiting in the
 * fragment's pendingResults, it takes the first reply entry with the same mission id and copies
 * that entry's progress onto the item. Items with no matching entry are left as they are. When the
 * request is done, it removes the tag and calls finishLoadingIfIdle, which moves the items into
 * the adapter once no request is pending.
 */
package com.ixvovo.mmrmmission.view;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.wmaapikit.network.RequestCallback;

class MyMissionInfoCallback implements RequestCallback {
    final MyMissionListFragment fragment;

    MyMissionInfoCallback(final MyMissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(Object apiResponse) {
        handleResponse((MyMissionInformationResponse) apiResponse);
    }

    @Override
    public void onRequestFailure(boolean isApiError, String code, String errorMsg) {
        // A failure only shows the dialog and leaves the error status unchanged, so
        // finishLoadingIfIdle still adds the waiting items.
        Utility.showRequestFailureDialog(fragment.mContext, isApiError, errorMsg);
    }

    @Override
    public void onRequestDone(String apiTag) {
        fragment.pendingTags.remove(apiTag);
        fragment.finishLoadingIfIdle();
    }

    // Applies the progress of each pending item from its matching mission information
    private void handleResponse(MyMissionInformationResponse data) {
        ListStream.of(fragment.pendingResults).forEach(d -> {
            ListStream.of(data.getData())
                    .filter(info -> hasMatchingMission(d, (MyMissionInformationBean) info))
                    .findFirst()
                    .ifPresent(info -> applyProgress(d, (MyMissionInformationBean) info));
        });
    }

    private static boolean hasMatchingMission(MyMissionListData d, MyMissionInformationBean o) {
        return o.getMission_id() == d.getMissionId();
    }

    private void applyProgress(MyMissionListData d, MyMissionInformationBean info) {
        fragment.applyProgress(d, info);
    }
}
