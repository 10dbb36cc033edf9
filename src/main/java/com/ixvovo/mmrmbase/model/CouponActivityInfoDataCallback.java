package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;

import java.util.List;

/**
 * Progress and result of loading coupon activities: onStartLoad once, then a success or failure,
 * and onFinishLoad when no request is left.
 */
public interface CouponActivityInfoDataCallback {
    void onStartLoad();

    void onRequestSuccess(List<CouponActivityInformationBean> couponActivityInformationBeans);

    void onRequestFailure(boolean isApiError, String errorMessage);

    void onFinishLoad();
}
