/*
 * Exposes each member endpoint as a method that signs the typed request body with encrypt, calls
 * the matching MemberService method and passes the resulting Observable, with the caller's
 * ApiSubscriber, to toSubscribe. The single instance is built lazily and holds a Retrofit service
 * made from the base class's retrofitBuilder. Results arrive only through the callback; no method
 * returns a value or keeps request state, so calls can come in whatever order the server flows
 * allow.
 */
package com.ixvovo.mmrmmember.network;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.CheckPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.InitPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.ResetPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.SendPaymentPasswordUpdateVerifyCodeBody;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.UpdatePaymentPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.VerifyPaymentPasswordBody;
import com.ixvovo.mmrmmember.model.backend.VoidMemberBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.LogoutBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.RegisterWithThirdPartyCrmDataBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.MemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendMemberVerifyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;

/**
 * The member API, a singleton. URL, debug flag, network reflect class and response-code handling
 * come from ApiSetup; every request body is signed with encrypt before it is posted.
 */
public class MemberAPI extends AppNetworkConfigAPI {

    /**
     * Volatile so that a thread that sees a non-null instance also sees its fully built service;
     * resetInstance writes null here.
     */
    private static volatile MemberAPI instance = null;
    private MemberService service;

    public static MemberAPI getInstance() {
        // Double-checked locking: the unsynchronized check keeps later calls free of the lock, and
        // the second check inside the lock stops two threads that both saw null from each building
        // an instance.
        if (instance == null) {
            synchronized (MemberAPI.class) {
                if (instance == null) {
                    instance = new MemberAPI();
                }
            }
        }
        return instance;
    }

    private MemberAPI() {
        // The service is created only when a server URL is set; a URL set later needs
        // resetInstance and a new getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            // Built once per instance, so the URL and builder settings in force at this point are
            // the ones every later call uses.
            service = retrofitBuilder().build().create(MemberService.class);
        }
    }

    @Override
    public void resetInstance() {
        // Only clears the static reference; callers still holding the old object keep using its
        // old service, and the next getInstance builds a new one.
        instance = null;
    }

    /**
     * Every method here follows the same two steps: encrypt turns the body into the
     * GeneralSignBody that MemberService takes, then toSubscribe runs the call and reports to the
     * callback.
     */
    public void bindThirdParty(BindThirdPartyBody body, ApiSubscriber callback) {
        toSubscribe(service.bindThirdParty(encrypt(body)), callback);
    }

    public void checkPaymentPassword(CheckPaymentPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.checkPaymentPassword(encrypt(body)), callback);
    }

    /**
     * Starts the forgotten-password flow; unlike the verify and reset steps of that flow, its
     * response type carries a result rather than an empty one.
     */
    public void forgetPassword(ForgetPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.forgetPassword(encrypt(body)), callback);
    }

    public void forgetPasswordVerify(ForgetPasswordVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.forgetPasswordVerify(encrypt(body)), callback);
    }

    /**
     * The card codes come back as GetMemberCardResponse; the body carries only the member token
     * read when the body was built.
     */
    public void getMemberCard(GetMemberCardBody body, ApiSubscriber callback) {
        toSubscribe(service.getMemberCard(encrypt(body)), callback);
    }

    public void getThirdPartyBindInformation(GetThirdPartyBindInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.getThirdPartyBindInformation(encrypt(body)), callback);
    }

    /**
     * Because VerifyMemberPasswordBody extends InitPaymentPasswordBody, the Java types accept it
     * here too; the path a body reaches depends only on which method is called.
     */
    public void initPaymentPassword(InitPaymentPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.initPaymentPassword(encrypt(body)), callback);
    }

    /**
     * First step of login; the second step, loginVerify, sends the verify code with the temporary
     * token of a two-factor login.
     */
    public void login(LoginBody body, ApiSubscriber callback) {
        toSubscribe(service.login(encrypt(body)), callback);
    }

    public void loginVerify(LoginVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.loginVerify(encrypt(body)), callback);
    }

    /**
     * LogoutBody reads the stored member token in its constructor, so the token sent is the one in
     * force when the body was built.
     */
    public void logout(LogoutBody body, ApiSubscriber callback) {
        toSubscribe(service.logout(encrypt(body)), callback);
    }

    /**
     * Confirms a mobile change made through updateMemberMobile with the verify code;
     * resendMemberVerify asks for a new code.
     */
    public void memberVerify(MemberVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.memberVerify(encrypt(body)), callback);
    }

    /**
     * Returns, in RegisterResponse, the temporary token that RegisterVerifyBody takes as its
     * access token.
     */
    public void register(RegisterBody body, ApiSubscriber callback) {
        toSubscribe(service.register(encrypt(body)), callback);
    }

    /**
     * Returns EmptyResultResponse, so nothing comes back beyond the response status.
     */
    public void registerCheck(RegisterCheckBody body, ApiSubscriber callback) {
        toSubscribe(service.registerCheck(encrypt(body)), callback);
    }

    public void registerVerify(RegisterVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.registerVerify(encrypt(body)), callback);
    }

    /**
     * Like register, returns the registration's temporary token, here in
     * RegisterWithThirdPartyCrmDataResponse.
     */
    public void registerWithThirdPartyCrmData(RegisterWithThirdPartyCrmDataBody body, ApiSubscriber callback) {
        toSubscribe(service.registerWithThirdPartyCrmData(encrypt(body)), callback);
    }

    /**
     * The forget, login and register resend bodies each send only a temporary token that the
     * caller supplies; resendMemberVerify instead sends the stored member token.
     */
    public void resendForgetVerify(ResendForgetVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.resendForgetVerify(encrypt(body)), callback);
    }

    public void resendLoginVerify(ResendLoginVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.resendLoginVerify(encrypt(body)), callback);
    }

    public void resendMemberVerify(ResendMemberVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.resendMemberVerify(encrypt(body)), callback);
    }

    public void resendRegisterVerify(ResendRegisterVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.resendRegisterVerify(encrypt(body)), callback);
    }

    /**
     * ResetPasswordBody carries the new password with a token the caller passes in, not the stored
     * member token.
     */
    public void resetPassword(ResetPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.resetPassword(encrypt(body)), callback);
    }

    public void resetPaymentPassword(ResetPaymentPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.resetPaymentPassword(encrypt(body)), callback);
    }

    public void sendPaymentPasswordUpdateVerifyCode(SendPaymentPasswordUpdateVerifyCodeBody body, ApiSubscriber callback) {
        toSubscribe(service.sendPaymentPasswordUpdateVerifyCode(encrypt(body)), callback);
    }

    public void unbindThirdParty(UnbindThirdPartyBody body, ApiSubscriber callback) {
        toSubscribe(service.unbindThirdParty(encrypt(body)), callback);
    }

    /**
     * The body of this method and the bodies of the three after it read the member token from
     * MemberHelper in their constructors, so each carries whatever token was stored when it was
     * built.
     */
    public void updateMemberMobile(UpdateMemberMobileBody body, ApiSubscriber callback) {
        toSubscribe(service.updateMemberMobile(encrypt(body)), callback);
    }

    public void updateMemberPassword(UpdateMemberPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.updateMemberPassword(encrypt(body)), callback);
    }

    public void updateMemberPhoto(UpdateMemberPhotoBody body, ApiSubscriber callback) {
        toSubscribe(service.updateMemberPhoto(encrypt(body)), callback);
    }

    public void updateMemberProfile(UpdateMemberProfileBody body, ApiSubscriber callback) {
        toSubscribe(service.updateMemberProfile(encrypt(body)), callback);
    }

    public void updatePaymentPassword(UpdatePaymentPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.updatePaymentPassword(encrypt(body)), callback);
    }

    public void updatePaymentPasswordVerify(UpdatePaymentPasswordVerifyBody body, ApiSubscriber callback) {
        toSubscribe(service.updatePaymentPasswordVerify(encrypt(body)), callback);
    }

    /**
     * UpdateRegisterMobileBody takes the registration's temporary token from the caller, not from
     * MemberHelper.
     */
    public void updateRegisterMobile(UpdateRegisterMobileBody body, ApiSubscriber callback) {
        toSubscribe(service.updateRegisterMobile(encrypt(body)), callback);
    }

    /**
     * Posts to member/verify_member_password even though the body class extends
     * InitPaymentPasswordBody; the path comes from the MemberService method, not from the body
     * type.
     */
    public void verifyMemberPassword(VerifyMemberPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.verifyMemberPassword(encrypt(body)), callback);
    }

    public void verifyPaymentPassword(VerifyPaymentPasswordBody body, ApiSubscriber callback) {
        toSubscribe(service.verifyPaymentPassword(encrypt(body)), callback);
    }

    public void voidMember(VoidMemberBody body, ApiSubscriber callback) {
        toSubscribe(service.voidMember(encrypt(body)), callback);
    }
}
