/*
 * Holds layout resource ids as public static fields. EinvoiceCarrierActivity returns
 * einvoiceCarrierLayout from getContentView, and ForgetPasswordActivity returns
 * forgetPasswordLayout. The fields are not final, so code can reassign them at run time and every
 * later reader sees the new value.
 */
package com.ixvovo.mmrmmember;

public abstract class LayoutIds {
    /**
     * This and the other letter-suffixed fields hold integer literals rather than R references, so
     * their values stay exactly as written in source.
     */
    public static int layoutIdA = 2131493075;
    /**
     * Must contain ViewIds.formViewId and ViewIds.logoImageViewId, which
     * EinvoiceCarrierActivity.bindViews looks up; findViewById returns null for an id the layout
     * lacks.
     */
    public static int einvoiceCarrierLayout = R.layout.member_activity_einvoice_carrier;
    /**
     * Must likewise contain forgetPasswordFormViewId and forgetPasswordLogoImageViewId for
     * ForgetPasswordActivity.bindViews.
     */
    public static int forgetPasswordLayout = R.layout.member_activity_forget_password;
    public static int layoutIdD = 2131493078;
    public static int layoutIdE = 2131493079;
    public static int layoutIdF = 2131493080;
    public static int layoutIdG = 2131493081;
    public static int layoutIdH = 2131493082;
    public static int layoutIdI = 2131493083;
    public static int layoutIdJ = 2131493084;
    public static int layoutIdK = 2131493085;
    public static int layoutIdL = 2131493086;
    public static int layoutIdM = 2131493087;
    public static int layoutIdN = 2131493088;
    public static int layoutIdO = 2131493089;
    public static int layoutIdP = 2131493090;
    public static int layoutIdQ = 2131493091;
    public static int layoutIdR = 2131493092;
    public static int layoutIdS = 2131493093;
    public static int layoutIdT = 2131493094;
    public static int layoutIdU = 2131493095;
    public static int layoutIdV = 2131493096;
    public static int layoutIdW = 2131493097;
    public static int layoutIdX = 2131493098;
    /**
     * The member card dialog; it must contain the member card view ids of ViewIds.
     */
    public static int memberCardLayoutId = R.layout.member_layout_member_card;
    /**
     * Registration screens: required fields, optional fields, verify code.
     */
    public static int activityRegisterRequired = R.layout.member_activity_register_required;
    public static int activityRegisterOptional = R.layout.member_activity_register_optional;
    public static int activityRegisterVerify = R.layout.member_activity_register_verify;
    /**
     * Forgotten password (SMS, verify code, new password) and the login verify code screens.
     */
    public static int forgetPasswordSmsLayout = R.layout.member_activity_forget_password_sms;
    public static int forgetPasswordVerifyLayout = R.layout.member_activity_forget_password_verify;
    public static int activityResetPassword = R.layout.member_activity_reset_password;
    public static int activityLoginVerify = R.layout.member_activity_login_verify;
    /**
     * Registration: changing the mobile the verify code goes to.
     */
    public static int activityRegisterUpdatingMobile = R.layout.member_activity_register_updating_mobile;
    /**
     * Layout resources for updating the profile's mobile (its verify step) and password, for the
     * referral code screen, and for the member home.
     */
    public static int mobileVerifyLayout = R.layout.member_activity_profile_updating_mobile_verify;
    public static int passwordLayout = R.layout.member_activity_profile_updating_password;
    public static int activityMemberReferralCode = R.layout.member_activity_referral_code;
    public static int memberHome = R.layout.b2_member_home;
}
