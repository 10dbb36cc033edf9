/*
 * Handles the response to a coupon list page request for MyCouponActivity. It either moves the
 * paging offset forward or marks the list as ended, then stores the page's coupons and starts
 * follow-up requests for coupon information and store counts. Completion and failure are reported
 * back to the activity's pending-request tracking.
 */
package com.ixvovo.mmrmmycoupon;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

class CouponListCallback implements RequestCallback {
   final MyCouponActivity owner;

   CouponListCallback(MyCouponActivity activity) {
      this.owner = activity;
   }

   private boolean hasCouponInfo(Integer couponId) {
      return this.owner.couponInfoMap.containsKey(couponId);
   }

   public void handleResponse(MyCouponListResponse response) {
      this.owner.setErrorStatus(false);
      // Paging ends when the server's next offset does not move forward. For example, offset 20
      // with next 20 sets mode 13, while next 40 becomes the offset for the following page.
      if (response.getNext() <= this.owner.couponOffset) {
         this.owner.requestMode = 13;
         this.owner.adapter.setEndOfList(true);
      } else {
         this.owner.couponOffset = response.getNext();
      }

      if (!response.isEmpty()) {
         this.owner.setEmptyStatus(false);
         this.owner.emptyView.setVisibility(8);
         this.owner.couponBeans = response.getData();
         MyCouponActivity activity = this.owner;
         // Only coupons whose information is not loaded yet are requested.
         activity.requestCouponInfo(ListStream.of(activity.couponBeans).map((couponBean) -> {
            return ((MyCouponListBean)couponBean).getCoupon_id();
         }).filterNot((couponId) -> {
            return this.hasCouponInfo((Integer)couponId);
         }).toList());
         // Store information is requested for every distinct coupon id on the page, whether or not
         // its coupon information is already cached.
         ListStream.of(response.getData()).map((couponBean) -> {
            return ((MyCouponListBean)couponBean).getCoupon_id();
         }).distinct().forEach((couponId) -> {
            this.requestStoreInfoFor((Integer)couponId);
         });
      } else if (this.owner.loadedCoupons.isEmpty() && this.owner.requestMode == 13) {
         this.owner.setEmptyStatus(true);
         this.owner.emptyView.setVisibility(0);
      }

   }
   private void requestStoreInfoFor(Integer couponId) {
      this.owner.requestStoreInfo(couponId);
   }

   /**
    * Removes this list request's key; the list is shown once no other keys remain.
    */
   @Override
   public void onRequestDone(String requestKey) {
      this.owner.pendingRequests.remove(requestKey);
      this.owner.checkLoadingFinished();
   }

   @Override
   public void onRequestFailure(boolean showDialog, String errorCode, String message) {
      this.owner.setErrorStatus(true);
      Utility.showRequestFailureDialog(this.owner.mContext, showDialog, message);
   }

   @Override
   public void onRequestSuccess(Object response) {
      handleResponse((MyCouponListResponse) response);
   }
}
