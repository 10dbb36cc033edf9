/*
 * Declares five Retrofit POST endpoints under coupon/, each sending a GeneralSignBody as the
 * request body and emitting one typed response through an RxJava Observable. Transfer and redeem
 * both answer with EmptyResultResponse, while the other three each have their own response type.
 */
package couponapi;

import io.reactivex.Observable;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the configured server URL. Each endpoint posts only the signed body built
 * by CouponApiClient.
 */
public interface CouponService {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the base URL and keeps
     * any path segments it already has.
     */
    @POST("coupon/coupon_information")
    Observable<CouponInformationResponse> getCouponInformation(@Body GeneralSignBody signBody);

    @POST("coupon/my_coupon_detail")
    Observable<MyCouponDetailResponse> getMyCouponDetail(@Body GeneralSignBody signBody);

    @POST("coupon/my_coupon_list")
    Observable<MyCouponListResponse> requestMyCouponList(@Body GeneralSignBody signBody);

    @POST("coupon/transfer_my_coupon")
    Observable<EmptyResultResponse> transferMyCoupon(@Body GeneralSignBody signBody);

    @POST("coupon/redeem")
    Observable<EmptyResultResponse> redeem(@Body GeneralSignBody signBody);
}
