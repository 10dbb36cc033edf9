/*
 * Handles the batch information response for the coupon activity ids returned by a search page.
 * Each activity's information is cached on the activity by id, where appendCouponActivities later
 * turns ids into list rows. Point ids named in the activities' conditions are collected, leaving
 * out those already in the activity's point sets, and only the rest are looked up and merged into
 * the shared point maps. If any activity refers to a brand not in activity.brandIds, brand
 * information is fetched for every brand on the page. Every lookup is tracked through
 * activity.pendingRequests, so rows are built only after all of them have finished.
 */
package com.ixvovo.mmrmcouponactivity;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CouponActivityInformationCallback implements RequestCallback {

    final CouponActivityListActivity activity;

    CouponActivityInformationCallback(CouponActivityListActivity activity) {
        this.activity = activity;
    }

    private void cacheInformation(CouponActivityInformationBean information) {
        // Keyed by coupon activity id; put replaces an earlier entry for the same id, so a
        // repeated id keeps the newest information.
        activity.couponActivityCache.put(information.getCoupon_activity_id(), information);
    }
    @Override
    public void onRequestSuccess(Object responseBody) {
        handleInformationResponse((CouponActivityInformationResponse) responseBody);
    }
    @Override
    public void onRequestFailure(boolean isShowErrMsg, String code, String errMsg) {
        // The dialog and error state are shown on failure, but the pending entry is left for
        // onRequestDone to clear.
        Utility.showRequestFailureDialog(activity.mContext, isShowErrMsg, errMsg);
        activity.setErrorStatus(true);
    }
    @Override
    public void onRequestDone(String tag) {
        activity.pendingRequests.remove(tag);
        activity.onRequestsFinished();
    }
    public void handleInformationResponse(CouponActivityInformationResponse response) {
        // Clears any error state left by an earlier failed request before the new data is used.
        activity.setErrorStatus(false);
        ListStream.of(response.getData())
                .forEach(item -> cacheInformation(item));

        //get Point informations
        Set<Integer> pointIds = new HashSet<>();
        // Internal and external ids are kept in separate sets because they are looked up by
        // different provider methods and stored in different maps.
        Set<Integer> externalPointIds = new HashSet<>();

        // Each activity's point conditions are flattened into the set, so an id shared by several
        // activities is requested once.
        ListStream.of(response.getData())
                .map(item -> item.getPoint_condition())
                .forEach(item -> collectPointIds(pointIds, item));
        ListStream.of(response.getData())
                .map(item -> item.getExternal_point_condition())
                .forEach(item -> collectExternalPointIds(externalPointIds, item));
        if (!pointIds.isEmpty()) {
            // Registered before the call so onRequestsFinished cannot build rows while the point
            // lookup is still running.
            activity.pendingRequests.add(activity.getPointInfoProvider().getClass().getName());
            activity.getPointInfoProvider().getPointInformation(pointIds, internalPointInfoMap -> applyPointInfoMap(internalPointInfoMap));
        }
        if (!externalPointIds.isEmpty()) {
            activity.pendingRequests.add(activity.getPointInfoProvider().getClass().getName());
            activity.getPointInfoProvider().getExternalPointInformation(externalPointIds, externalPointInfoMap -> applyExternalPointInfoMap(externalPointInfoMap));
        }

        // Distinct brand ids of this page, in order of first appearance; for example activities
        // with brands [3, 8, 3] give [3, 8].
        List<Integer> brandIdsFromActivityInfo = ListStream.of(response.getData())
                .map(bean -> bean.getBrand_id())
                .distinct()
                .toList();
        // One unknown brand is enough to trigger the fetch, and the whole page list is sent,
        // including brands that are already known.
        if (ListStream.of(brandIdsFromActivityInfo)
                .anyMatch(brandId -> isBrandMissing(brandId))) {
            activity.fetchBrandInformation(brandIdsFromActivityInfo);
        }
    }

    private boolean isBrandMissing(Integer brandId) {
        return !activity.brandIds.contains(brandId);
    }

    private void collectPointIds(Set<Integer> pointIds, List<PointConditionBean> conditionList) {
        // filterNot drops ids already in activity.pointIds, which the redeem type step has already
        // requested.
        pointIds.addAll(ListStream.of(conditionList)
                .map(bean -> bean.getPoint_id())
                .filterNot(id -> isPointIdSelected(id))
                .toList());
    }

    private boolean isPointIdSelected(Integer pointId) {
        return activity.pointIds.contains(pointId);
    }

    private void collectExternalPointIds(Set<Integer> pointIds, List<PointConditionBean> conditionList) {
        // Works like collectPointIds, but checks against activity.externalPointIds so that
        // external ids are filtered only against external ids.
        pointIds.addAll(ListStream.of(conditionList)
                .map(bean -> bean.getPoint_id())
                .filterNot(id -> isPointIdSelectedForExternal(id))
                .toList());
    }

    private boolean isPointIdSelectedForExternal(Integer pointId) {
        return activity.externalPointIds.contains(pointId);
    }

    private void applyPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        // Merges into the shared map and gives the same map to the adapter and redeem helper, so
        // rows built later can show the point titles.
        activity.pointInfoMap.putAll(pointInfoMap);
        activity.adapter.setPointInfoMap(activity.pointInfoMap);
        activity.redeemHelper.setPointInfoMap(activity.pointInfoMap);
        // Removes one entry of the provider name; the external lookup adds its own entry, so when
        // both run each clears only its own.
        activity.pendingRequests.remove(activity.getPointInfoProvider().getClass().getName());
        activity.onRequestsFinished();
    }

    private void applyExternalPointInfoMap(Map<Integer, PointInformationResponseBean> externalPointInfoMap) {
        activity.externalPointInfoMap.putAll(externalPointInfoMap);
        activity.adapter.setExternalPointInfoMap(activity.externalPointInfoMap);
        activity.redeemHelper.setExternalPointInfoMap(activity.externalPointInfoMap);
        activity.pendingRequests.remove(activity.getPointInfoProvider().getClass().getName());
        activity.onRequestsFinished();
    }

}
