/*
 * Handles the coupon information response for CouponDetailActivity, writing straight into the
 * activity's package-private fields. A successful response is searched for the entry whose id
 * equals activity.couponId, and that entry's fields are copied into couponDetail. If that coupon
 * has brands, a brand information request for its first brand is started and its key is added to
 * pendingRequests. Each completion removes a key and calls checkLoadingComplete, so the views are
 * built only after the brand data has also arrived.
 */
package com.ixvovo.mmrmcouponactivity;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CouponInformationCallback implements RequestCallback {
    final CouponDetailActivity activity;

    CouponInformationCallback(CouponDetailActivity couponDetailActivity) {
        this.activity = couponDetailActivity;
    }

    private boolean isRequestedCoupon(CouponInformationBean couponInformationBean) {
        return couponInformationBean.getCoupon_id() == this.activity.couponId;
    }

    /**
     * A brand id missing from the result map is replaced by a new empty bean, so the name and
     * image come from that bean's defaults. Afterwards the brand provider key is removed and the
     * build check runs.
     */
    private void onBrandInformationLoaded(int brandId, Map map) {
        BrandInformationBean brandInformationBean = (BrandInformationBean) map.get(brandId);
        if (brandInformationBean == null) {
            brandInformationBean = new BrandInformationBean();
        }
        this.activity.couponDetail.setBrandName(brandInformationBean.getTitle());
        this.activity.couponDetail.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
        this.activity.pendingRequests.remove(this.activity.getBrandInfoProvider().getClass().getName());
        this.activity.checkLoadingComplete();
    }

    /**
     * Only the first brand id is requested. singleBrand is true only when there is exactly one id.
     * For example, ids [7] request brand 7 and mark the coupon single-brand, while [7, 9] request
     * brand 7 but do not. With no ids, no brand request is made.
     */
    private void applyCouponInformation(CouponInformationBean couponInformationBean) {
        if (!couponInformationBean.getBrand_ids().isEmpty()) {
            Integer brandId = couponInformationBean.getBrand_ids().get(0);
            int intValue = brandId.intValue();
            List brandIdList = new ArrayList();
            brandIdList.add(brandId);
            if (this.activity.getBrandInfoProvider() != null) {
                // Added before the request starts, so checkLoadingComplete keeps waiting for the
                // brand callback even once the coupon request's own key is gone.
                this.activity.pendingRequests.add(this.activity.getBrandInfoProvider().getClass().getName());
                this.activity.getBrandInfoProvider().getBrandInformation(brandIdList, map -> onBrandInformationLoaded(intValue, map));
            }
        }
        this.activity.couponDetail.setSingleBrand(couponInformationBean.getBrand_ids().size() == 1);
        this.activity.couponDetail.setDuration(couponInformationBean.getDuration());
        this.activity.couponDetail.setCanTransfer(couponInformationBean.isCan_transfer());
        this.activity.couponDetail.setCouponTotal(couponInformationBean.getTotal());
        this.activity.couponDetail.setTitle(couponInformationBean.getTitle());
        this.activity.couponDetail.setCouponContent(couponInformationBean.getContent());
        this.activity.couponDetail.setCouponImageUrl(couponInformationBean.getFeature_image().getUrl());
        this.activity.couponDetail.setMeta(couponInformationBean.getMeta());
        this.activity.couponDetail.setOriginalData(couponInformationBean);
    }

    private void onCouponNotFound() {
        this.activity.setErrorStatus(true);
    }

    /**
     * Clears any earlier error first. An empty response applies nothing and sets no error. A
     * response without an entry matching couponId puts the activity into error status.
     */
    public void handleResponse(CouponInformationResponse response) {
        this.activity.setErrorStatus(false);
        if (!response.isEmpty()) {
            ListStream.of(response.getData())
                    .filter(item -> this.isRequestedCoupon(item))
                    .findFirst()
                    .ifPresentOrElse(item -> this.applyCouponInformation(item), () -> this.onCouponNotFound());
        }
    }

    @Override
    public void onRequestDone(String source) {
        // Removes whatever key the request reports, then lets the activity check whether all
        // requests have finished.
        this.activity.pendingRequests.remove(source);
        this.activity.checkLoadingComplete();
    }

    @Override
    public void onRequestFailure(boolean isApiError, String errorCode, String errorMsg) {
        this.activity.setErrorStatus(true);
        Utility.showRequestFailureDialog(this.activity.mContext, isApiError, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object v) {
        this.handleResponse((CouponInformationResponse) v);
    }
}
