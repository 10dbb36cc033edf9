/*
 * Handles the response that lists which redeem types currently exist, the first step of a list
 * refresh. The types are appended to the activity's redeemTypes. The point and external point ids
 * of the first "point" type are stored on the activity and their point information is requested.
 * That information is merged into maps shared with the adapter and the redeem helper. Each request
 * puts a name into activity.pendingRequests and takes it out when it completes, then calls
 * onRequestsFinished. A brand lookup is started whatever the response holds, and the activity
 * search follows from it.
 */
package com.ixvovo.mmrmcouponactivity;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.HashSet;
import java.util.Map;

class BriefCouponActivityTypeCallback implements RequestCallback {

    /**
     * The callback reads and writes the activity's package-private fields directly, so this
     * activity owns all state that is changed here.
     */
    final CouponActivityListActivity activity;

    BriefCouponActivityTypeCallback(CouponActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object responseBody) {
        handleBriefTypeResponse((BriefCouponActivityTypeResponse) responseBody);
    }
    @Override
    public void onRequestFailure(boolean isShowErrMsg, String code, String errMsg) {
        // A failure only shows the dialog and marks the error state; the pending entry is cleared
        // in onRequestDone, not here.
        Utility.showRequestFailureDialog(activity.mContext, isShowErrMsg, errMsg);
        activity.setErrorStatus(true);
    }
    @Override
    public void onRequestDone(String tag) {
        // Removes the entry that matches the tag passed by the network layer. onRequestsFinished
        // does its work only when no other request is still registered.
        activity.pendingRequests.remove(tag);
        activity.onRequestsFinished();
    }
    /**
     * Runs before the search, so the redeem types and point ids it stores become the defaults for
     * buildSearchParams and for the drawer's redeem type options.
     */
    public void handleBriefTypeResponse(BriefCouponActivityTypeResponse response) {
        if (!response.isEmpty()) {
            // refreshForMode(REFRESH) clears redeemTypes before this request is sent, so after
            // this line the list holds only this response's types.
            activity.redeemTypes.addAll(response.getData());
            // take the point ids and external point ids of the first point redeem type
            ListStream.of(activity.redeemTypes)
                    .filter(item -> isPointType(item))
                    .findFirst()
                    .ifPresent(bean -> storePointIds(bean));
            //load all point information to register point filter list
            if (!activity.pointIds.isEmpty()) {
                // When both the internal and external id sets are non-empty, the same provider
                // class name is added twice. pendingRequests is a List, so both entries are kept,
                // and each apply method removes one of them.
                activity.pendingRequests.add(activity.getPointInfoProvider().getClass().getName());
                activity.getPointInfoProvider().getPointInformation(activity.pointIds, internalPointInfoMap -> applyBriefPointInfoMap(internalPointInfoMap));
            }
            //load all external point information to register point filter list
            if (!activity.externalPointIds.isEmpty()) {
                activity.pendingRequests.add(activity.getPointInfoProvider().getClass().getName());
                activity.getPointInfoProvider().getExternalPointInformation(activity.externalPointIds, externalPointInfoMap -> applyBriefExternalPointInfoMap(externalPointInfoMap));
            }
        } else {
            // An empty response leaves redeemTypes empty, which later stops onBrandSearchSuccess
            // from starting a search.
            activity.setEmptyStatus(true);
        }
        // Called on both branches, so the brand search and its pending entry happen even when no
        // redeem types came back.
        activity.loadBrandInformation();
    }

    private static boolean isPointType(BriefCouponActivityTypeBean briefCouponActivityTypeBean) {
        return TextUtils.equals(briefCouponActivityTypeBean.getRedeem_type(), "point");
    }

    private void storePointIds(BriefCouponActivityTypeBean pointTypes) {
        // Both sets are replaced by fresh HashSet copies, so duplicates collapse: point_ids [5, 5,
        // 7] become {5, 7}. CouponActivityInformationCallback later uses these sets to skip ids
        // that were already requested.
        activity.pointIds = new HashSet<>(pointTypes.getPoint_ids());
        activity.externalPointIds = new HashSet<>(pointTypes.getExternal_point_ids());
    }

    private void applyBriefPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        // putAll merges the results into the activity map without dropping entries from an earlier
        // lookup, and that same map object is then given to the adapter and the redeem helper.
        activity.pointInfoMap.putAll(pointInfoMap);
        activity.adapter.setPointInfoMap(activity.pointInfoMap);
        activity.redeemHelper.setPointInfoMap(activity.pointInfoMap);
        // Removes one occurrence of the provider name, matching the one add made for this lookup.
        activity.pendingRequests.remove(activity.getPointInfoProvider().getClass().getName());
        activity.onRequestsFinished();
    }

    private void applyBriefExternalPointInfoMap(Map<Integer, PointInformationResponseBean> externalPointInfoMap) {
        activity.externalPointInfoMap.putAll(externalPointInfoMap);
        activity.adapter.setExternalPointInfoMap(activity.externalPointInfoMap);
        activity.redeemHelper.setExternalPointInfoMap(activity.externalPointInfoMap);
        activity.pendingRequests.remove(activity.getPointInfoProvider().getClass().getName());
        activity.onRequestsFinished();
    }

}
