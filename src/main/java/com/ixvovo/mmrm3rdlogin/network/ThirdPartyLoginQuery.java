/*
 * Declares three Retrofit POST login endpoints. Each sends a GeneralSignBody as the request body
 * and returns an RxJava Observable of its own response type. The paths are relative and resolve
 * against the base URL of whichever Retrofit instance builds this interface.
 */
package com.ixvovo.mmrm3rdlogin.network;

import io.reactivex.Observable;

import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ThirdPartyLoginQuery {

    @POST("member/login_with_external_member")
    Observable<LoginWithExternalMemberResponse> loginWithExternalMember(@Body GeneralSignBody params);

    @POST("member/login_with_provider")
    Observable<LoginWithProviderResponse> loginWithProvider(@Body GeneralSignBody params);

    @Deprecated
    @POST("member/login_with_third_party_crm_data")
    Observable<LoginWithThirdCRMDataResponse> loginWithThirdCRMData(@Body GeneralSignBody params);

}
