/*
 * Maps names to view ids that activities pass to findViewById. EinvoiceCarrierActivity binds
 * formViewId and logoImageViewId, and ForgetPasswordActivity binds forgetPasswordFormViewId and
 * forgetPasswordLogoImageViewId. Each id must exist in the layout that the activity's
 * getContentView returns, because findViewById returns null otherwise and the first call on that
 * view would throw. Named R references sit between letter-suffixed fields that hold integer
 * literals; all are public, static and not final.
 */
package com.ixvovo.mmrmmember;

public abstract class ViewIds {
    /**
     * The letter-suffixed fields, with or without a trailing 0, hold literals fixed in source
     * rather than R references.
     */
    public static int viewIdA = 2131296912;
    public static int viewIdA0 = 2131297494;
    public static int viewIdB = 2131296913;
    public static int viewIdB0 = 2131297536;
    public static int viewIdC = 2131296914;
    public static int viewIdC0 = 2131297546;
    public static int viewIdD = 2131296953;
    public static int viewIdD0 = 2131297547;
    public static int viewIdE = 2131296954;
    public static int viewIdE0 = 2131297548;
    public static int viewIdF = 2131296955;
    public static int viewIdF0 = 2131297549;
    public static int viewIdG = 2131296956;
    public static int viewIdG0 = 2131297553;
    public static int viewIdH = 2131296962;
    public static int viewIdH0 = 2131297568;
    public static int viewIdI = 2131296964;
    public static int viewIdJ = 2131296965;
    public static int viewIdK = 2131296966;
    public static int viewIdL = 2131296967;
    public static int viewIdM = 2131296968;
    public static int viewIdN = 2131297060;
    public static int viewIdO = 2131297063;
    public static int viewIdP = 2131297066;
    public static int viewIdQ = 2131297070;
    public static int viewIdR = 2131297146;
    public static int viewIdS = 2131297202;
    public static int viewIdT = 2131297221;
    public static int viewIdU = 2131297222;
    public static int viewIdV = 2131297223;
    public static int viewIdW = 2131297224;
    public static int viewIdX = 2131297225;
    public static int viewIdY = 2131297242;
    public static int viewIdZ = 2131297243;
    public static int viewIda = 2131296325;
    public static int viewIda0 = 2131297244;
    public static int viewIdb = 2131296418;
    public static int viewIdb0 = 2131297245;
    public static int viewIdc = 2131296467;
    public static int viewIdc0 = 2131297246;
    public static int viewIdd = 2131296468;
    public static int viewIdd0 = 2131297247;
    public static int viewIde = 2131296484;
    public static int viewIde0 = 2131297248;
    public static int viewIdf = 2131296503;
    public static int viewIdf0 = 2131297249;
    public static int viewIdg = 2131296504;
    public static int viewIdg0 = 2131297250;
    public static int viewIdh = 2131296505;
    public static int viewIdh0 = 2131297251;
    public static int viewIdi = 2131296618;
    public static int viewIdi0 = 2131297252;
    public static int viewIdj = 2131296668;
    public static int viewIdj0 = 2131297253;
    public static int viewIdk = 2131296670;
    public static int viewIdk0 = 2131297254;
    public static int viewIdl = 2131296671;
    public static int viewIdl0 = 2131297255;
    /**
     * Despite its general name, this is the e-invoice carrier form. It is paired with
     * logoImageViewId, and EinvoiceCarrierActivity.bindViews reads both.
     */
    public static int formViewId = R.id.einvoice_carrier_form;
    public static int viewIdm0 = 2131297256;
    public static int logoImageViewId = R.id.einvoice_carrier_logo;
    public static int viewIdn0 = 2131297258;
    /**
     * The forgot-password form and logo pair, read by ForgetPasswordActivity.bindViews.
     */
    public static int forgetPasswordFormViewId = R.id.forget_password_form_view;
    public static int viewIdo0 = 2131297259;
    public static int forgetPasswordLogoImageViewId = R.id.forget_password_logo;
    public static int viewIdp0 = 2131297260;
    public static int viewIdq = 2131296756;
    public static int viewIdq0 = 2131297264;
    public static int viewIdr = 2131296757;
    public static int viewIdr0 = 2131297265;
    public static int viewIds = 2131296775;
    public static int viewIds0 = 2131297266;
    public static int viewIdt = 2131296776;
    public static int viewIdt0 = 2131297267;
    public static int viewIdu = 2131296777;
    public static int viewIdu0 = 2131297268;
    public static int viewIdv = 2131296778;
    public static int viewIdv0 = 2131297272;
    public static int viewIdw = 2131296782;
    public static int viewIdw0 = 2131297273;
    public static int viewIdx = 2131296844;
    public static int viewIdx0 = 2131297289;
    public static int viewIdy = 2131296845;
    public static int viewIdy0 = 2131297344;
    public static int viewIdz = 2131296894;
    public static int viewIdz0 = 2131297455;
    /**
     * Views of the member card dialog.
     */
    public static int closeButtonId = R.id.member_card_close;
    public static int viewTypeTextId = R.id.member_card_view_type;
    public static int nameId = R.id.member_card_name;
    public static int levelId = R.id.member_card_level;
    public static int memberPhotoId = R.id.member_card_photo;
    public static int viewPagerId = R.id.member_card_view_pager;
    public static int pagerIndicatorId = R.id.member_card_pager_indicator;
    public static int topImageId = R.id.member_card_top_image;
    public static int midImageId = R.id.member_card_mid_image;
    public static int bottomImageId = R.id.member_card_bottom_image;
    /**
     * Views of the registration screens.
     */
    public static int registerRequiredFormView = R.id.register_required_form_view;
    public static int registerRequiredCheckButton = R.id.register_required_check_button;
    public static int registerRequiredStepImage = R.id.register_required_step_image;
    public static int registerOptionalFormView = R.id.register_optional_form_view;
    public static int registerOptionalStepImage = R.id.register_optional_step_image;
    public static int registerOptionalSkipLayout = R.id.register_optional_skip_layout;
    public static int registerOptionalSkipButton = R.id.register_optional_skip_button;
    public static int registerOptionalRegisterButton = R.id.register_optional_register_button;
    public static int register_verify_form = R.id.register_verify_form;
    public static int register_verify_logo = R.id.register_verify_logo;
    /**
     * Views of the reset password and login verify screens.
     */
    public static int reset_password_form = R.id.reset_password_form;
    public static int reset_password_logo = R.id.reset_password_logo;
    /**
     * formView and logoImage are separate generic R ids. They are not the same as formViewId and
     * logoImageViewId, which point to the e-invoice carrier views.
     */
    public static int formView = R.id.formView;
    public static int logoImage = R.id.logoImage;
    /**
     * Views of the registration mobile update screen.
     */
    public static int updateMobileFormView = R.id.update_mobile_form_view;
    public static int updateMobileLogoImage = R.id.update_mobile_logo;
    /**
     * Form and logo id pairs named for the profile mobile verify and password screens. They follow
     * the same form-plus-logo pattern that EinvoiceCarrierActivity and ForgetPasswordActivity
     * bind.
     */
    public static int mobileVerifyFormId = R.id.mobile_verify_form;
    public static int mobileVerifyLogoId = R.id.mobile_verify_logo;
    public static int passwordFormId = R.id.password_form;
    public static int passwordLogoId = R.id.password_logo;
    /**
     * Referral screen views: a banner, a form and a rewards container. The container holds a
     * layout, icon and text for the member's own rewards and for others' rewards. A footer, two
     * dividers, a share button, a title and a background layout complete the set.
     */
    public static int referralBannerImage = R.id.referral_banner_image;
    public static int referralFormView = R.id.referral_form_view;
    public static int referralRewardsContainer = R.id.referral_rewards_container;
    public static int referralMyRewardsLayout = R.id.referral_my_rewards_layout;
    public static int referralMyRewardIcon = R.id.referral_my_reward_icon;
    public static int referralMyRewardsText = R.id.referral_my_rewards_text;
    public static int referralOthersRewardsLayout = R.id.referral_others_rewards_layout;
    public static int referralOthersRewardIcon = R.id.referral_others_reward_icon;
    public static int referralOthersRewardsText = R.id.referral_others_rewards_text;
    public static int referralRewardsFooter = R.id.referral_rewards_footer;
    public static int referralRewardsDivider = R.id.referral_rewards_divider;
    public static int referralShareButton = R.id.referral_share_button;
    public static int referralShareDivider = R.id.referral_share_divider;
    public static int referralRewardsTitle = R.id.referral_rewards_title;
    public static int referralBackgroundLayout = R.id.referral_background_layout;
    /**
     * Member home views: top and bottom forms inside a scroll view, plus a header with its layout,
     * a back button, a title and a container for right-side buttons.
     */
    public static int topFormViewId = R.id.member_home_top_form;
    public static int bottomFormViewId = R.id.member_home_bottom_form;
    public static int scrollViewId = R.id.member_home_scroll;
    public static int headerLayoutId = R.id.member_home_header_layout;
    public static int headerViewId = R.id.member_home_header;
    public static int backButtonId = R.id.member_home_back;
    public static int titleViewId = R.id.member_home_title;
    public static int rightButtonContainerId = R.id.member_home_right_buttons;
}
