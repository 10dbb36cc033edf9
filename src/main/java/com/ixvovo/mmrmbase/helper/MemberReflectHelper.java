/*
 * Forwards each member operation (login, profile, registration, passwords, payment password,
 * keyguard check, member barcode) to one handler object that is created by reflection inside the
 * first getInstance call. The single instance is shared process-wide and is never rebuilt. So if
 * the class-name lookup or the class load fails that one time, the handler stays null for the rest
 * of the process. Results travel back only through the listener or callback objects the caller
 * passes in. The exceptions are the two option getters and the display-text getter, which return
 * their value directly.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the member module through a handler class named in a string resource, the same way
 * PointReflectHelper reaches the point module. Without the handler every call does nothing, and
 * the getters return empty values.
 */
public class MemberReflectHelper {
    /**
     * single object
     */
    private static volatile MemberReflectHelper sInstance;

    /**
     * reflex object
     */
    private BaseMemberReflectHelper mBaseMemberReflectHelper;

    /**
     * Any failure to load or cast leaves the handler null.
     */
    private MemberReflectHelper() {
        // The lookup below is inside the try, so a missing context or resource fails the same way
        // as a bad class name: the exception is swallowed and the handler stays null.
        try {
            //反射加載類
            final String reflectClassName = BaseMyApplication.getContext().getString(StringIds.member_reflect_class);
            // The named class needs a no-argument constructor that newInstance can call, and it
            // must be a BaseMemberReflectHelper. A class of another type throws ClassCastException
            // here, which the catch below also absorbs.
            mBaseMemberReflectHelper = (BaseMemberReflectHelper) Class.forName(reflectClassName).newInstance();
        } catch (Exception e) {

        }
    }

    public static MemberReflectHelper getInstance() {
        // This first check runs without the lock, so calls after creation cost only a volatile
        // read; the volatile field lets other threads see the fully built object.
        if (sInstance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (MemberReflectHelper.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first of them builds the instance.
                if (sInstance == null) {
                    sInstance = new MemberReflectHelper();
                }
            }
        }
        // Every later call returns this same object, so the reflection in the constructor runs at
        // most once per process.
        return sInstance;
    }

    /**
     * With no handler the listener is never invoked, so a caller that waits on onSuccess or
     * onFailure style callbacks waits indefinitely; the same holds for every void forwarder below.
     */
    public void login(Context context, String userToken, String userId, BaseMemberReflectHelper.MemberLoginListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.login(context, userToken, userId, listener);
        }
    }

    public void logout(Context context) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.logout(context);
        }
    }

    public void getMemberSummary(Context context, BaseMemberReflectHelper.GetMemberSummaryListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.getMemberSummary(context, listener);
        }
    }

    public void getMemberProfile(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.getMemberProfile(context, listener);
        }
    }

    /**
     * Leaves the null-check option to the handler's own two-argument overload, while the next
     * method passes an explicit choice through.
     */
    public void getMemberProfileCache(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.getMemberProfileCache(context, listener);
        }
    }

    /**
     * useAnotherCustomerNullCheckOption is handed to the handler unchanged; this class gives it no
     * meaning of its own.
     */
    public void getMemberProfileCache(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener, boolean useAnotherCustomerNullCheckOption) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.getMemberProfileCache(context, listener, useAnotherCustomerNullCheckOption);
        }
    }

    public void startVerify(Context context, BaseMemberReflectHelper.MemberVerifyListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.startVerify(context, listener);
        }
    }

    public void updateMemberPassword(Context context, String oldPassword, String newPassword, BaseMemberReflectHelper.MemberUpdatePasswordListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.updateMemberPassword(context, oldPassword, newPassword, listener);
        }
    }

    public void resetPassword(Context context, String memberId, String employeeId, BaseMemberReflectHelper.MemberResetPasswordListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.resetPassword(context, memberId, employeeId, listener);
        }
    }

    public void updateMemberMobile(Context context, String mobile, String memberId, BaseMemberReflectHelper.MemberUpdateMobileListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.updateMemberMobile(context, mobile, memberId, listener);
        }
    }

    public void registerVerify(Context context, String mobile, String birthday, BaseMemberReflectHelper.MemberRegisterVerifyListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.registerVerify(context, mobile, birthday, listener);
        }
    }

    public void registerCheck(Context context, MemberProfileDataBean memberProfileDataBean, BaseMemberReflectHelper.MemberRegisterCheckListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.registerCheck(context, memberProfileDataBean, listener);
        }
    }

    public void register(Context context, MemberProfileDataBean memberProfileDataBean, String memberId, BaseMemberReflectHelper.MemberRegisterListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.register(context, memberProfileDataBean, memberId, listener);
        }
    }

    public void showMemberCard(Context context) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.showMemberCard(context);
        }
    }

    /**
     * Never returns null; without the handler the list is empty.
     */
    public List<String> getMemberGenderOption() {
        if (mBaseMemberReflectHelper != null) {
            // The list comes from the handler as it is, so whether it may be modified is up to the
            // handler.
            return mBaseMemberReflectHelper.getMemberGenderOptions();
        }
        // A fresh list on each call, so a caller that adds to it does not change what later
        // callers receive.
        return new ArrayList<>();
    }

    /**
     * Never returns null; without the handler the list is empty.
     */
    public List<String> getMemberSecurityQuestionOptions() {
        if (mBaseMemberReflectHelper != null) {
            return mBaseMemberReflectHelper.getMemberSecurityQuestionOptions();
        }
        // As with the gender options, each call without a handler gets its own new empty list.
        return new ArrayList<>();
    }

    /**
     * Returns "" rather than null when no handler was loaded.
     */
    public String getSecurityQuestionDisplayText(Context context, String originText) {
        // originText is passed through unchanged; the handler decides how it maps to displayed
        // text.
        if (mBaseMemberReflectHelper != null) {
            return mBaseMemberReflectHelper.getSecurityQuestionDisplayText(context, originText);
        }
        // Callers can set this result on a view directly without a null check.
        return "";
    }

    public void resetPaymentPassword(Context context, String mobile, String verifyKey, BaseMemberReflectHelper.ResetPaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.resetPaymentPassword(context, mobile, verifyKey, callback);
        }
    }

    public void checkPaymentPassword(Context context, BaseMemberReflectHelper.CheckPaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.checkPaymentPassword(context, callback);
        }
    }

    public void initPaymentPassword(Context context, String newPassword, BaseMemberReflectHelper.InitPaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.initPaymentPassword(context, newPassword, callback);
        }
    }

    public void updatePaymentPassword(Context context, String oldPassword, String newPassword, BaseMemberReflectHelper.UpdatePaymentPasswordCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.updatePaymentPassword(context, oldPassword, newPassword, callback);
        }
    }

    /**
     * needErrorMsg goes to the handler as given; the listener receives whatever the handler
     * reports for it.
     */
    public void verifyPaymentPassword(Context context, String password, BaseMemberReflectHelper.VerifyPaymentPasswordListener listener, boolean needErrorMsg) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.verifyPaymentPassword(context, password, listener, needErrorMsg);
        }
    }

    /**
     * scopeKey is forwarded untouched, so the handler alone decides what scopes exist.
     */
    public void checkKeyguardSetting(Context context, String scopeKey, BaseMemberReflectHelper.KeyguardSettingCheckCallback callback) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.checkKeyguardSetting(context, scopeKey, callback);
        }
    }

    public void memberVoid(Context context, BaseMemberReflectHelper.MemberVoidResultListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.memberVoid(context, listener);
        }
    }

    /**
     * This public name differs from the handler method it calls: it forwards to
     * verifyMobileBarcode, which is the name to look for in handler implementations.
     */
    public void verifyMemberBarcode(Context context, String mobileBarcode, BaseMemberReflectHelper.VerifyMobileBarcodeListener listener) {
        if (mBaseMemberReflectHelper != null) {
            mBaseMemberReflectHelper.verifyMobileBarcode(context, mobileBarcode, listener);
        }
    }
}
