/*
 * Declares the ARouter provider for coupon data. Lookups take one coupon id or a list of ids,
 * always with a forceRefresh flag and an optional failure callback. getMyCouponDetail and
 * getCouponInformationWithoutDataCache report through a plain, required RequestCallback instead.
 */
package com.ixvovo.mmrmbase.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

public interface BaseMyCouponInfoProvider extends IProvider {
    void clearCouponInfoCache();
    /**
     * Every getCouponInformation overload requires forceRefresh; only the failure callback is
     * optional.
     */
    void getCouponInformation(int couponId, boolean forceRefresh,
                              @Nullable SingleInformationDataCallback<CouponInformationBean> callback);
    void getCouponInformation(int couponId, boolean forceRefresh,
                              @Nullable SingleInformationDataCallback<CouponInformationBean> callback,
                              @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * The list overloads take a nullable list and answer through InformationDataCallback, while
     * the single-id overloads use SingleInformationDataCallback.
     */
    void getCouponInformation(@Nullable List<Integer> couponIdList, boolean forceRefresh,
                              @Nullable InformationDataCallback<CouponInformationBean> callback);
    void getCouponInformation(@Nullable List<Integer> couponIdList, boolean forceRefresh,
                              @Nullable InformationDataCallback<CouponInformationBean> callback,
                              @Nullable InformationDataLoadFailureCallback failureCallback);
    void getMyCouponDetail(int couponId, @NonNull RequestCallback callback);
    /**
     * Unlike the other list lookup, this one needs a non-null list and an isCoupon flag and has no
     * forceRefresh.
     */
    void getCouponInformationWithoutDataCache(@NonNull List<Integer> couponIdList, boolean isCoupon, @NonNull RequestCallback callback);
}
