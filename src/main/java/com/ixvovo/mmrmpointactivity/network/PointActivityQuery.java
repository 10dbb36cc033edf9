/*
 * Retrofit service that declares four POST endpoints under "activity/", each sending a
 * GeneralSignBody as the request body and returning an RxJava Observable of the matching response
 * type.
 */
package com.ixvovo.mmrmpointactivity.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths are relative, so Retrofit resolves them against the base URL of whichever Retrofit
 * instance creates this service.
 */
public interface PointActivityQuery {

    @POST("activity/brief_point_activity_type")
    Observable<BriefPointActivityTypeResponse> briefPointActivityType(@Body GeneralSignBody body);

    @POST("activity/point_activity_information")
    Observable<PointActivityInformationResponse> pointActivityInformation(@Body GeneralSignBody body);

    @POST("activity/redeem_point_activity")
    Observable<RedeemPointActivityResponse> redeemPointActivity(@Body GeneralSignBody body);

    @POST("activity/search_point_activity")
    Observable<SearchPointActivityResponse> searchPointActivity(@Body GeneralSignBody body);
}
