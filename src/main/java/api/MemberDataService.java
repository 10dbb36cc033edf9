package api;

import io.reactivex.Observable;

import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Member data endpoints. Paths are relative to the configured server URL. Each endpoint posts only
 * the signed body built by ApiClient.
 */
public interface MemberDataService {

    @POST("member/member_profile")
    Observable<GetMemberProfileResponse> getMemberProfile(@Body GeneralSignBody signBody);

    @POST("member/member_summary")
    Observable<MemberSummaryResponse> getMemberSummary(@Body GeneralSignBody signBody);

    @POST("member/forget_password_sms")
    Observable<ForgetPasswordSMSResponse> forgetPasswordSMS(@Body GeneralSignBody signBody);
}
