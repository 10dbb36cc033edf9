/*
 * Handles the reply to one coupon-information request made by CouponInformationCache. On success
 * each returned bean is stored in that cache under its coupon id with the request's full-info
 * flag, and then success is reported. On failure the error details go to the cache's failure
 * handler with the same callback data. onRequestDone does nothing.
 */
package app.coupon;

import stream.ListStream;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

class CouponInformationCallback implements RequestCallback<CouponInformationResponse> {

    final CouponInformationCache cache;
    final boolean fullInfo;
    final BaseInformationCacheHelper.BaseInformationCallbackData data;

    CouponInformationCallback(CouponInformationCache cache, boolean fullInfo, BaseInformationCacheHelper.BaseInformationCallbackData data) {
        this.cache = cache;
        this.fullInfo = fullInfo;
        this.data = data;
    }

    /**
     * The parameter shadows the field; handleResponse passes the field, so both carry the same
     * value.
     */
    private void putCache(boolean fullInfo, CouponInformationBean bean) {
        cache.putCacheInformation(bean.getCoupon_id(), bean, fullInfo);
    }

    @Override
    public void onRequestDone(String s) {

    }

    @Override
    public void onRequestSuccess(CouponInformationResponse couponInformationResponse) {
        handleResponse(couponInformationResponse);
    }

    @Override
    public void onRequestFailure(boolean isUnAuthorized, String errorCode,
                                 String message) {
        cache.handleRequestFailureCallback(isUnAuthorized, errorCode, message, data);
    }

    public void handleResponse(CouponInformationResponse response) {
        // Every bean is cached before handleRequestSuccessCallback runs, so the entries are
        // already stored when success is reported.
        ListStream.of(response.getData())
                .forEach(bean -> putCache(fullInfo, bean));
        cache.handleRequestSuccessCallback(data);
    }
}
