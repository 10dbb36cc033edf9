/*
 * Handles the response to the activity info request made by CouponActivityDetailActivity. It takes
 * the entry whose id matches the page's activityId, stores it as activityData, and starts the
 * brand, coupon and voucher lookups, plus point lookups when redemption uses points. A missing
 * match or a failed request puts the page into its error state. onRequestDone removes one pending
 * entry and lets the page check whether loading has finished.
 */
package com.ixvovo.mmrmcouponactivity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class CouponActivityInfoListener implements RequestCallback
{
    final CouponActivityDetailActivity detailActivity;

    CouponActivityInfoListener(CouponActivityDetailActivity detailActivity)
    {
        this.detailActivity = detailActivity;
    }

    private boolean isActivityMatch(CouponActivityInformationBean activity)
    {
        return activity.getCoupon_activity_id() == this.detailActivity.activityId;
    }

    private void onActivityInfoReceived(CouponActivityInformationBean activity)
    {
        this.detailActivity.setErrorStatus(false);
        this.detailActivity.activityData = new CouponActivityData(this.detailActivity.activityId, activity);
        this.detailActivity.activityData.setActivityContent(activity.getContent());
        this.detailActivity.activityData.setActivityCouponIdList(activity.getCoupon_ids());
        this.detailActivity.activityData.setActivityVoucherIdList(activity.getVoucher_ids());

        List brandIds = new ArrayList();
        brandIds.add(activity.getBrand_id());
        this.detailActivity.loadBrandInfo(brandIds);
        this.detailActivity.loadCouponInfo(activity.getCoupon_ids());
        this.detailActivity.loadVoucherInfo(activity.getVoucher_ids());
        if (TextUtils.equals(activity.getRedeem_type(), "point"))
        {
            // Point ids are collected into sets, so a point appearing in several conditions is
            // requested once.
            Set pointIds = Stream.of(activity.getPoint_condition()).map(condition -> condition.getPoint_id()).collect(Collectors.toSet());
            this.detailActivity.loadPointInfo(pointIds);
            Set externalPointIds = Stream.of(activity.getExternal_point_condition()).map(condition -> condition.getPoint_id()).collect(Collectors.toSet());
            this.detailActivity.loadExternalPointInfo(externalPointIds);
        }
    }

    private void onActivityInfoFailed()
    {
        this.detailActivity.setErrorStatus(true);
    }

    public void handleActivityResponse(CouponActivityInformationResponse response)
    {
        // Only the first matching entry is used. An empty response, or one with no match, is
        // treated like a failure.
        Stream.of(response.getData()).filter(activity -> this.isActivityMatch(activity))
                .findFirst().ifPresentOrElse(activity -> this.onActivityInfoReceived(activity), () -> this.onActivityInfoFailed());
    }

    @Override
    public void onRequestSuccess(Object response)
    {
        this.handleActivityResponse((CouponActivityInformationResponse)response);
    }

    @Override
    public void onRequestFailure(boolean isApiError, String responseCode, String responseMessage)
    {
        Utility.showRequestFailureDialog(this.detailActivity.mContext, isApiError, responseMessage);
        this.detailActivity.setErrorStatus(true);
    }

    @Override
    public void onRequestDone(String className)
    {
        // Removes one copy of the name it is given, then lets the page bind if nothing else is
        // pending.
        this.detailActivity.pendingRequests.remove(className);
        this.detailActivity.checkAllLoaded();
    }
}
