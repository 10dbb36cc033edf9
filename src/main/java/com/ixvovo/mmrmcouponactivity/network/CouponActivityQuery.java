/*
 * Declares four Retrofit POST endpoints under the activity path for coupon activities: brief type
 * list, activity information, redeem and search. Each endpoint takes a GeneralSignBody as the
 * request body and returns an RxJava Observable of its typed response, so no request is sent until
 * a caller subscribes.
 */
package com.ixvovo.mmrmcouponactivity.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponActivityQuery {

    @POST("activity/brief_coupon_activity_type")
    Observable<BriefCouponActivityTypeResponse> briefCouponActivityType(@Body GeneralSignBody body);

    @POST("activity/coupon_activity_information")
    Observable<CouponActivityInformationResponse> couponActivityInformation(@Body GeneralSignBody body);

    @POST("activity/redeem_coupon_activity")
    Observable<RedeemCouponActivityResponse> redeemCouponActivity(@Body GeneralSignBody body);

    @POST("activity/search_coupon_activity")
    Observable<SearchCouponActivityResponse> searchCouponActivity(@Body GeneralSignBody body);
}
