/*
 * Abstract member-service contract: login and logout, profile and summary loading, verification,
 * registration, password and mobile changes, the member card, payment password flows, account void
 * and mobile barcode checks. Each operation that can take time reports its outcome through a
 * listener interface declared here rather than a return value, so callers must react in callbacks.
 * Most failure callbacks share the shape isRepeat, returnCode, returnMsg. Listeners follow one of
 * two lifecycles: onStart with onRequestDone, or the LoadListener pair onStartLoad with
 * onFinishLoad.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.List;

public abstract class BaseMemberReflectHelper {

    /**
     * Listeners of this first kind pair onStart with onRequestDone around a request and report the
     * result through a typed onSuccess or onFailure.
     */
    public interface GetMemberSummaryListener {
        void onStart();

        void onSuccess(MemberSummaryResponse memberSummaryResponse);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * The success value is the full profile bean, the same type that the registration methods
     * below take as input.
     */
    public interface GetMemberProfileListener {
        void onStart();

        void onSuccess(MemberProfileDataBean memberProfileDataBean);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * Verification uses its own callback names and adds onCancelClick, so a user cancel is
     * reported apart from a failed verification; success yields the member id.
     */
    public interface MemberVerifyListener {
        void onVerificationStart();

        void onVerificationSuccess(String memberId);

        void onVerificationFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onCancelClick();
    }

    public interface MemberUpdatePasswordListener {
        void onStart();

        void onSuccess(String memberId);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * Password reset and mobile update report success with an EmptyResultResponse rather than an
     * id.
     */
    public interface MemberResetPasswordListener {
        void onStart();

        void onSuccess(EmptyResultResponse resetPasswordResponse);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    public interface MemberUpdateMobileListener {
        void onStart();

        void onSuccess(EmptyResultResponse updateMobileResponse);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * Register verification is the only listener whose success carries both a member id and a
     * customer code.
     */
    public interface MemberRegisterVerifyListener {
        void onStart();

        void onSuccess(String memberId, String customerCode);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    public interface MemberRegisterWithThirdPartyCrmDataListener {
        void onStart();

        void onSuccess(String memberId);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * The register check succeeds with no value, unlike register, whose success yields a member
     * id.
     */
    public interface MemberRegisterCheckListener {
        void onStart();

        void onSuccess();

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    public interface MemberRegisterListener {
        void onStart();

        void onSuccess(String memberId);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * Login success reports the member id, whether the card should be shown and the login type,
     * instead of a plain onSuccess.
     */
    public interface MemberLoginListener {
        void onStart();

        void onLoginSuccess(String memberId, boolean isNeedShowCard, String loginType);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);

        void onRequestDone();
    }

    /**
     * Card code info uses load-style names but does not extend LoadListener, and it delivers a
     * list of key-value pairs.
     */
    public interface GetMemberCardCodeInfoListener {
        void onStartLoad();

        void getMemberCardCode(List<KeyValueBean> memberCardCodeList);

        void onFinishLoad();
    }

    /**
     * A single callback with no result, for the end of the keyguard check.
     */
    public interface KeyguardSettingCheckCallback {
        void onCheckFinish();
    }

    /**
     * This interface and every later listener interface except LoadListener itself extend
     * LoadListener, so each must also implement onStartLoad and onFinishLoad.
     */
    public interface CheckPaymentPasswordCallback extends LoadListener {
        void onSuccess();

        /**
         * onFailure takes no arguments here, unlike the coded failures elsewhere in this class.
         */
        void onFailure();
    }

    public interface InitPaymentPasswordCallback extends LoadListener {
        void onSuccess();
    }

    public interface UpdatePaymentPasswordCallback extends LoadListener {
        void onSuccess();
    }

    public interface VerifyPaymentPasswordListener extends LoadListener {
        void onSuccess();

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);
    }

    public interface ResetPaymentPasswordCallback extends LoadListener {
        void onSuccess();
    }

    /**
     * 可以做些 Loading Controll
     */
    public interface LoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    /**
     * Both the send step and the verified update report success with a message string.
     */
    public interface SendPaymentPasswordUpdateVerifyListener extends LoadListener {
        void onSuccess(String message);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);
    }

    public interface UpdatePaymentPasswordVerifyListener extends LoadListener {
        void onSuccess(String message);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);
    }

    public interface MemberVoidResultListener extends LoadListener {
        void onSuccess();

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);
    }

    /**
     * A completed check reports validity as the boolean in onSuccess; onFailure carries a code and
     * a message.
     */
    public interface VerifyMobileBarcodeListener extends LoadListener {
        void onSuccess(boolean isValid);

        void onFailure(boolean isRepeat, String returnCode, String returnMsg);
    }

    /**
     * userToken and userId are passed through to the subclass; the result comes only through
     * memberLoginListener.
     */
    public abstract void login(Context context, final String userToken, final String userId, final MemberLoginListener memberLoginListener);

    public abstract void logout(final Context context);

    /**
     * Unlike logout, this variant also takes a token string.
     */
    public abstract void MMRMLogout(final Context context, final String token);

    public abstract void getMemberSummary(final Context context, final GetMemberSummaryListener getMemberSummaryListener);

    public abstract void getMemberProfile(final Context context, final GetMemberProfileListener getMemberProfileListener);

    /**
     * There are two cache overloads; the second adds the flag useAnotherCustomerNullCheckOption,
     * whose effect is left to the subclass.
     */
    public abstract void getMemberProfileCache(final Context context, final GetMemberProfileListener getMemberProfileListener);

    public abstract void getMemberProfileCache(final Context context, final GetMemberProfileListener getMemberProfileListener, boolean useAnotherCustomerNullCheckOption);

    public abstract void startVerify(Context context, MemberVerifyListener listener);

    public abstract void updateMemberPassword(Context context, String oldPassword, String newPassword, MemberUpdatePasswordListener listener);

    public abstract void resetPassword(Context context, String memberId, String employeeId, MemberResetPasswordListener listener);

    public abstract void updateMemberMobile(Context context, String mobile, String memberId, MemberUpdateMobileListener listener);

    public abstract void registerVerify(Context context, String mobile, String birthday, MemberRegisterVerifyListener listener);

    /**
     * loginCheckData is typed Object, so a subclass must cast it to the type it expects.
     */
    public abstract void registerWithThirdPartyCrmData(Context context, MemberProfileDataBean memberProfileDataBean, Object loginCheckData, String memberId, MemberRegisterWithThirdPartyCrmDataListener listener);

    public abstract void registerCheck(Context context, MemberProfileDataBean memberProfileDataBean, MemberRegisterCheckListener listener);

    public abstract void register(Context context, MemberProfileDataBean memberProfileDataBean, String memberId, MemberRegisterListener registerListener);

    public abstract void showMemberCard(final Context context);

    public abstract void getMemberCardCodeInfo(Context context, GetMemberCardCodeInfoListener getMemberCardCodeInfoListener);

    /**
     * Unlike the request methods, this method and the option getters below return their value
     * directly.
     */
    public abstract String getPassword(String id);

    public abstract List<String> getMemberGenderOptions();

    @SuppressWarnings("unused")
    public abstract List<String> getMemberSecurityQuestionOptions();

    @SuppressWarnings("unused")
    public abstract String getSecurityQuestionDisplayText(Context context, String originText);

    /**
     * Keyguard設定提醒彈窗
     */
    public abstract void checkKeyguardSetting(final Context context, final String scopeKey, final KeyguardSettingCheckCallback callback);

    /**
     * member info > 帳號安全 > 支付密碼 - 檢查是否有設定過支付密碼
     */
    public abstract void checkPaymentPassword(Context context, CheckPaymentPasswordCallback callback);

    /**
     * Sets the first payment password; updatePaymentPassword also needs the old one.
     */
    public abstract void initPaymentPassword(Context context, String newPassword, InitPaymentPasswordCallback initPaymentPasswordCallback);

    /**
     * member info > 帳號安全 > 支付密碼 - 修改支付密碼
     *
     * @param oldPassword 舊密碼
     * @param newPassword 新密碼
     */
    public abstract void updatePaymentPassword(Context context, String oldPassword, String newPassword, UpdatePaymentPasswordCallback updatePaymentPasswordCallback);

    /**
     * sendPaymentPasswordUpdateVerify and updatePaymentPasswordVerify form a second update path
     * whose success returns a message, separate from updatePaymentPassword's plain success.
     */
    public abstract void sendPaymentPasswordUpdateVerify(Context context, SendPaymentPasswordUpdateVerifyListener sendPaymentPasswordUpdateVerifyListener);

    public abstract void updatePaymentPasswordVerify(Context context, String oldPassword, String newPassword, UpdatePaymentPasswordVerifyListener updatePaymentPasswordVerifyListener);

    /**
     * needErrorMsg is passed to the subclass along with the listener, which reports success or a
     * coded failure.
     */
    public abstract void verifyPaymentPassword(Context context, String password, VerifyPaymentPasswordListener listener, boolean needErrorMsg);

    /**
     * Reset takes the mobile number and a verifyKey instead of the old password.
     */
    public abstract void resetPaymentPassword(Context context, String mobile, String verifyKey, ResetPaymentPasswordCallback resetPaymentPasswordCallback);

    /**
     * Account void reports success with no value, or a coded failure.
     */
    public abstract void memberVoid(Context context, MemberVoidResultListener memberVoidResultListener);

    public abstract void verifyMobileBarcode(final Context context, final String mobile, final VerifyMobileBarcodeListener listener);
}
