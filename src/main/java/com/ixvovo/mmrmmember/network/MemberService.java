/*
 * Declares the Retrofit endpoints that MemberAPI calls: every method posts one GeneralSignBody as
 * the request body and returns an RxJava Observable of its typed response. Eight endpoints return
 * a response with data, and the rest return EmptyResultResponse. The declarations follow the
 * alphabetical order of the paths, not of the method names.
 */
package com.ixvovo.mmrmmember.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataResponse;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Member endpoints. Paths are relative to the configured server URL. Each endpoint posts only the
 * signed body built by MemberAPI.
 */
public interface MemberService {

    /**
     * Binding and unbinding both return EmptyResultResponse; the current bindings are read through
     * member/third_party_bind_information.
     */
    @POST("member/bind_third_party")
    Observable<EmptyResultResponse> bindThirdParty(@Body GeneralSignBody signBody);

    @POST("member/check_payment_password")
    Observable<EmptyResultResponse> checkPaymentPassword(@Body GeneralSignBody signBody);

    /**
     * One of the eight endpoints with a typed result; the verify and reset steps of the same flow
     * return EmptyResultResponse.
     */
    @POST("member/forget_password")
    Observable<ForgetPasswordResponse> forgetPassword(@Body GeneralSignBody signBody);

    @POST("member/forget_password_verify")
    Observable<EmptyResultResponse> forgetPasswordVerify(@Body GeneralSignBody signBody);

    @POST("member/init_payment_password")
    Observable<EmptyResultResponse> initPaymentPassword(@Body GeneralSignBody signBody);

    @POST("member/login")
    Observable<LoginResponse> login(@Body GeneralSignBody signBody);

    @POST("member/login_verify")
    Observable<LoginVerifyResponse> loginVerify(@Body GeneralSignBody signBody);

    @POST("member/logout")
    Observable<EmptyResultResponse> logout(@Body GeneralSignBody signBody);

    /**
     * The method name getMemberCard differs from its path member/member_card, so match it to the
     * server by path.
     */
    @POST("member/member_card")
    Observable<GetMemberCardResponse> getMemberCard(@Body GeneralSignBody signBody);

    @POST("member/member_verify")
    Observable<EmptyResultResponse> memberVerify(@Body GeneralSignBody signBody);

    @POST("member/register")
    Observable<RegisterResponse> register(@Body GeneralSignBody signBody);

    /**
     * register_check returns no data, so a profile check reports only through the response status.
     */
    @POST("member/register_check")
    Observable<EmptyResultResponse> registerCheck(@Body GeneralSignBody signBody);

    @POST("member/register_verify")
    Observable<RegisterVerifyResponse> registerVerify(@Body GeneralSignBody signBody);

    /**
     * Returns a String-typed result like member/register: the temporary token that the verify step
     * takes.
     */
    @POST("member/register_with_third_party_crm_data")
    Observable<RegisterWithThirdPartyCrmDataResponse> registerWithThirdPartyCrmData(@Body GeneralSignBody signBody);

    @POST("member/resend_forget_verify")
    Observable<EmptyResultResponse> resendForgetVerify(@Body GeneralSignBody signBody);

    @POST("member/resend_login_verify")
    Observable<EmptyResultResponse> resendLoginVerify(@Body GeneralSignBody signBody);

    /**
     * The only resend endpoint whose body uses the stored member token instead of a temporary
     * token supplied by the caller.
     */
    @POST("member/resend_member_verify")
    Observable<EmptyResultResponse> resendMemberVerify(@Body GeneralSignBody signBody);

    @POST("member/resend_register_verify")
    Observable<EmptyResultResponse> resendRegisterVerify(@Body GeneralSignBody signBody);

    /**
     * Final step of the forgotten-password flow; the ResetPasswordBody sent here carries that
     * flow's temporary token as its access token.
     */
    @POST("member/reset_password")
    Observable<EmptyResultResponse> resetPassword(@Body GeneralSignBody signBody);

    @POST("member/reset_payment_password")
    Observable<EmptyResultResponse> resetPaymentPassword(@Body GeneralSignBody signBody);

    @POST("member/send_payment_password_update_verify_code")
    Observable<EmptyResultResponse> sendPaymentPasswordUpdateVerifyCode(@Body GeneralSignBody signBody);

    /**
     * Sits under t in path order, although the method name starts with get.
     */
    @POST("member/third_party_bind_information")
    Observable<GetThirdPartyBindInformationResponse> getThirdPartyBindInformation(@Body GeneralSignBody signBody);

    @POST("member/unbind_third_party")
    Observable<EmptyResultResponse> unbindThirdParty(@Body GeneralSignBody signBody);

    @POST("member/update_member_mobile")
    Observable<EmptyResultResponse> updateMemberMobile(@Body GeneralSignBody signBody);

    /**
     * Sends the old and new member passwords; the payment password has its own update, verify and
     * reset paths.
     */
    @POST("member/update_member_password")
    Observable<EmptyResultResponse> updateMemberPassword(@Body GeneralSignBody signBody);

    @POST("member/update_member_photo")
    Observable<EmptyResultResponse> updateMemberPhoto(@Body GeneralSignBody signBody);

    @POST("member/update_member_profile")
    Observable<EmptyResultResponse> updateMemberProfile(@Body GeneralSignBody signBody);

    @POST("member/update_payment_password")
    Observable<EmptyResultResponse> updatePaymentPassword(@Body GeneralSignBody signBody);

    @POST("member/update_payment_password_verify")
    Observable<EmptyResultResponse> updatePaymentPasswordVerify(@Body GeneralSignBody signBody);

    /**
     * Used while a registration is still pending, with the temporary token from member/register.
     */
    @POST("member/update_register_mobile")
    Observable<EmptyResultResponse> updateRegisterMobile(@Body GeneralSignBody signBody);

    @POST("member/verify_member_password")
    Observable<EmptyResultResponse> verifyMemberPassword(@Body GeneralSignBody signBody);

    @POST("member/verify_payment_password")
    Observable<EmptyResultResponse> verifyPaymentPassword(@Body GeneralSignBody signBody);

    @POST("member/void_member")
    Observable<EmptyResultResponse> voidMember(@Body GeneralSignBody signBody);
}
