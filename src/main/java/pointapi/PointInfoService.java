/*
 * Declares the Retrofit POST endpoints for point data. PointInfoApiClient builds the
 * implementation from its Retrofit builder and passes each method an encrypted GeneralSignBody. It
 * then hands the returned RxJava Observable, with the caller's ApiSubscriber, to toSubscribe.
 */
package pointapi;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the configured server URL. Each endpoint posts only the signed body built
 * by PointInfoApiClient.
 */
public interface PointInfoService {

    /**
     * All four methods take the same GeneralSignBody type, so the request shape comes from the
     * client's encrypt step; only the path and the response type differ.
     */
    @POST("point/point_information")
    Observable<PointInformationResponse> getPointInformation(@Body GeneralSignBody signBody);

    @POST("point/external_point_information")
    Observable<ExternalPointInformationResponse> getExternalPointInformation(@Body GeneralSignBody signBody);

    @POST("point/point_history")
    Observable<PointHistoryResponse> getPointHistory(@Body GeneralSignBody signBody);

    @POST("point/point_due_to_expire")
    Observable<PointDueToExpireResponse> getPointDueToExpire(@Body GeneralSignBody signBody);
}
