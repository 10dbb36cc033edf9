/*
 * Serves coupon information to other modules through a router path. The four getCouponInformation
 * overloads take a single id or a list of ids, with or without a failure callback, and pass the
 * request to the shared coupon information cache along with the context stored by init.
 * getCouponInformationWithoutDataCache skips the cache lookup and calls the API directly. It still
 * writes each returned bean into that same cache before it forwards the response.
 * getMyCouponDetail sends a detail request that carries the member access token.
 * clearCouponInfoCache empties the shared cache.
 */
package com.ixvovo.mmrmmycoupon.provider;

import stream.ListStream;

import app.coupon.CouponInformationCache;

import couponapi.CouponApiClient;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

@Route(path = "/mycoupon/MyCouponInfoProvider")
public class MyCouponInfoProvider implements BaseMyCouponInfoProvider {

    /**
     * Only init sets this field. Every method passes it on to the cache or to an ApiSubscriber, so
     * calls made before init pass null.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getCouponInformation(int couponId, boolean isFullInfo, SingleInformationDataCallback<CouponInformationBean> callback) {
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponId, isFullInfo, callback);
    }

    @Override
    public void getCouponInformation(int couponId, boolean isFullInfo, SingleInformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponId, isFullInfo, callback, failureCallback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIdList, boolean isFullInfo, InformationDataCallback<CouponInformationBean> callback) {
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponIdList, isFullInfo, callback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIdList, boolean isFullInfo, InformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponIdList, isFullInfo, callback, failureCallback);
    }

    @Override
    public void clearCouponInfoCache() {
        CouponInformationCache.getInstance().clearCache();
    }

    @Override
    public void getCouponInformationWithoutDataCache(List<Integer> couponIdList, boolean isFullInfo, RequestCallback callback) {
        CouponInformationBody.Params params = new CouponInformationBody.Params();
        params.setFull_info(isFullInfo);
        params.setCoupon_ids(couponIdList);
        CouponInformationBody body = new CouponInformationBody(params);

        CouponApiClient.getInstance().getCouponInformation(body, new ApiSubscriber<CouponInformationResponse>(mContext, new RequestCallback<CouponInformationResponse>() {
            @Override
            public void onRequestSuccess(CouponInformationResponse response) {
                // Each entry in the response data is cast to CouponInformationBean and cached
                // under its coupon id with this request's isFullInfo flag. A direct fetch
                // therefore still refreshes the cache.
                ListStream.of(response.getData()).forEach(data -> {
                    CouponInformationBean bean = (CouponInformationBean) data;
                    CouponInformationCache.getInstance().putCacheInformation(bean.getCoupon_id(), bean, isFullInfo);
                });

                // The callback is optional. When it is null, the beans are still cached and the
                // result is dropped.
                if (callback != null) {
                    callback.onRequestSuccess(response);
                }
            }

            @Override
            public void onRequestFailure(boolean isCallAPI, String responseCode, String responseMsg) {
                if (callback != null) {
                    callback.onRequestFailure(isCallAPI, responseCode, responseMsg);
                }
            }

            @Override
            public void onRequestDone(String url) {
                if (callback != null) {
                    callback.onRequestDone(callback.getClass().getName());
                }
            }
        }));
    }

    @Override
    public void getMyCouponDetail(int myCouponId, RequestCallback callback) {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(myCouponId);

        //get m_access_token
        String memberAccessToken = MemberHelper.getMemberAccessToken(mContext);

        MyCouponDetailBody body = new MyCouponDetailBody(params, memberAccessToken);
        // The caller's callback receives the detail response directly. Nothing from this request
        // is cached.
        CouponApiClient.getInstance().getMyCouponDetail(body, new ApiSubscriber(mContext, callback));
    }
}
