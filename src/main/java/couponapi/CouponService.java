package couponapi;

import io.reactivex.Observable;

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

    @POST("coupon/coupon_information")
    Observable<CouponInformationResponse> getCouponInformation(@Body GeneralSignBody signBody);

    @POST("coupon/my_coupon_detail")
    Observable<MyCouponDetailResponse> getMyCouponDetail(@Body GeneralSignBody signBody);
}
