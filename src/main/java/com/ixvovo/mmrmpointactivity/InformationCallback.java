/*
 * Handles the reply to the activity information request and carries the loading chain on: the
 * entry that matches the activity's id becomes activityData, then brand and point information are
 * requested. Each request is tracked in the activity's pendingRequests under a class-name key.
 * Each completion removes its key and calls checkAllLoaded, which builds the page once no key
 * remains.
 */
package com.ixvovo.mmrmpointactivity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class InformationCallback  implements RequestCallback {

 final PointActivityDetailActivity    activity;

    InformationCallback(PointActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestDone(String requestName) {
        // Removes the key that requestActivityInfo added, which is this callback's own class name.
        activity.pendingRequests.remove(requestName);
        activity.checkAllLoaded();

    }

    @Override
    public void onRequestFailure(boolean isApiError, String code, String message) {
        Utility.showRequestFailureDialog(activity.mContext, isApiError, message);
        // A tap on the error view then retries through onErrorRetry.
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object response) {

        handleInformationResponse((PointActivityInformationResponse) response);

    }

    private void onBrandInfoLoaded(Map result) {
        activity.brandInfoMap.putAll(result);
        activity.pendingRequests.remove(activity.getBrandInfoProvider().getClass().getName());
        activity.checkAllLoaded();
    }



    public void handleInformationResponse(PointActivityInformationResponse response) {
        // Only the first entry with the activity's id is used. When no entry matches, the error
        // view is shown and nothing more is requested.
        Stream.of(response.getData()).filter(this::isMatchingActivity)
                .findFirst()
                .ifPresentOrElse(this::bindActivityInformation, this::onRequestError);


    }


    private boolean isMatchingActivity(PointActivityInformationBean information) {
        return information.getPoint_activity_id() == activity.activityId;
    }

    // 回應中找不到目前的活動
    private void onRequestError() {
        activity.setErrorStatus(true);
    }


    private void bindActivityInformation(PointActivityInformationBean information) {
        activity.setErrorStatus(false);


        activity.activityData = new PointActivityData(information);


        List brandIds = new ArrayList<>();
        brandIds.add(information.getBrand_id());


        // The brand key is added before the call, so an immediate reply removes a key that exists
        // instead of leaving a stray one that would keep the list from emptying.
        if (activity.getBrandInfoProvider() != null) {
            activity.pendingRequests.add(activity.getBrandInfoProvider().getClass().getName());
            activity.getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
        }


        // Collected into a set, so a point id listed twice is requested only once.
        Set point_ids = Stream.of(information.getObtain_points())
                .map(ObtainPointBean::getPoint_id)
                .collect(Collectors.toSet());


        activity.requestPointInfo(point_ids);


    }
}
