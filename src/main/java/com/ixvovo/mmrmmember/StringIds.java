/*
 * Maps names to string resource ids, mostly route paths and analytics screen names. Callers
 * resolve a field with getString before use, as ForgetPasswordActivity does with
 * forgetPasswordVerifyRoute before handing the text to ARouter.build. Several fields share one
 * resource: stringIdd and forgetPasswordVerifyRoute, route_login_page and page_login, and the two
 * interceptor fields. Each field is a separate non-final static, so reassigning one of these
 * leaves its partner unchanged.
 */
package com.ixvovo.mmrmmember;

public abstract class StringIds {
    /**
     * Like the other letter-suffixed fields, this holds an integer literal rather than an R
     * reference.
     */
    public static int stringIdA = 2131887270;
    public static int stringIdB = 2131887276;
    public static int stringIdC = 2131887277;
    public static int stringIdD = 2131887280;
    public static int stringIdE = 2131887281;
    public static int stringIdF = 2131887283;
    public static int stringIdG = 2131887284;
    public static int stringIdH = 2131887288;
    public static int stringIdI = 2131887298;
    public static int stringIdJ = 2131887304;
    public static int stringIdK = 2131887314;
    public static int stringIdL = 2131887315;
    public static int stringIdM = 2131887325;
    public static int stringIdN = 2131887326;
    public static int stringIdO = 2131887327;
    public static int stringIda = 2131886587;
    public static int stringIdb = 2131886645;
    public static int stringIdc = 2131886646;
    /**
     * The same route string as forgetPasswordVerifyRoute, which ForgetPasswordActivity opens after
     * a successful request.
     */
    public static int stringIdd = R.string.member_route_forget_password_verify;
    public static int stringIde = 2131886648;
    public static int stringIdf = 2131886649;
    public static int stringIdg = 2131886650;
    public static int stringIdh = 2131886651;
    public static int stringIdi = 2131886652;
    public static int stringIdj = 2131886653;
    public static int stringIdk = 2131886654;
    public static int stringIdl = 2131886655;
    public static int stringIdm = 2131886656;
    public static int stringIdn = 2131886657;
    public static int stringIdo = 2131886658;
    public static int stringIdp = 2131887110;
    public static int stringIdq = 2131887222;
    public static int stringIdr = 2131887247;
    public static int stringIds = 2131887249;
    public static int stringIdt = 2131887251;
    public static int stringIdu = 2131887254;
    public static int stringIdv = 2131887255;
    public static int stringIdw = 2131887256;
    public static int stringIdx = 2131887260;
    public static int stringIdy = 2131887262;
    public static int stringIdz = 2131887263;
    /**
     * Class name of the handler that loads information title sources (InformationDataGetter).
     */
    public static int informationTitleSourceHandlerClass = com.ixvovo.mmrmbase.R.string.information_title_source_handler_class;
    /**
     * Class name of the network reflect helper that MemberAPI and ApiClient sign requests with.
     */
    public static int apiSetupString = com.ixvovo.mmrmbase.R.string.network_reflect_class;
    /**
     * Route paths (string resources) of the screens the member module opens.
     */
    public static int route_member_button_1 = R.string.member_route_member_button_1;
    public static int route_member_button_3 = R.string.member_route_member_button_3;
    public static int route_member_button_4 = R.string.member_route_member_button_4;
    public static int route_member_button_5 = R.string.member_route_member_button_5;
    public static int route_member_button_7 = R.string.member_route_member_button_7;
    public static int route_member_button_8 = R.string.member_route_member_button_8;
    public static int route_member_button_10 = R.string.member_route_member_button_10;
    public static int route_member_button_11 = R.string.member_route_member_button_11;
    public static int route_member_button_14 = R.string.member_route_member_button_14;
    public static int route_member_button_18 = R.string.member_route_member_button_18;
    public static int route_member_button_21 = R.string.member_route_member_button_21;
    public static int route_member_button_22 = R.string.member_route_member_button_22;
    public static int route_member_button_23 = R.string.member_route_member_button_23;
    /**
     * route_member_webview_register_activity resolves to member_route_register. The two
     * interceptor fields that follow both resolve to route_intercept.
     */
    public static int route_member_webview_register_activity = R.string.member_route_register;
    public static int route_login_page = R.string.route_login;
    public static int route_route_interceptor_activity = R.string.route_intercept;
    public static int member_route_interceptor_activity = R.string.route_intercept;
    /**
     * These resolve the forgot-password SMS route and the forgot-password route respectively.
     */
    public static int route_simple_forget_password_otp_activity = R.string.member_route_forget_password_sms;
    public static int member_route_forget_password_activity = R.string.member_route_forget_password;
    public static int taskRewardRoute = R.string.member_route_task_reward;
    /**
     * paymentPasswordUpdatedRoute resolves to the wallet card list route.
     */
    public static int paymentPasswordUpdatedRoute = R.string.route_wallet_card_list;
    /**
     * The member card's screen name for analytics, and the route of the provider of its view model.
     */
    public static int memberCardScreenNameId = R.string.member_ga_screen_member_card;
    public static int memberCardProviderPath = R.string.member_route_member_vm_provider;
    /**
     * Registration: the routes it opens and its screen names for analytics.
     */
    public static int storePickerRoute = R.string.member_route_store_picker;
    public static int optionalProfileRoute = R.string.member_route_register_optional;
    public static int registerVerifyRoute = R.string.member_route_register_verify;
    public static int termDetailRoute = R.string.route_term;
    /**
     * page_root and afterLoginRoute resolve to different resources: route_home and
     * router_path_home.
     */
    public static int page_root = R.string.route_home;
    public static int page_update_mobile = R.string.member_route_register_updating_mobile;
    public static int gaScreenRegisterRequired = R.string.member_ga_screen_register_required;
    public static int gaScreenRegisterOptional = R.string.member_ga_screen_register_optional;
    public static int ga_screen_verify_code = R.string.member_ga_screen_register_verify;
    /**
     * Member portal: registration with a third-party binding, and the screen after login.
     */
    public static int registerBindingRoute = R.string.router_path_register_binding;
    public static int afterLoginRoute = R.string.router_path_home;
    /**
     * Forgotten password: the verify and reset steps, and the login screen after the reset.
     */
    public static int forgetPasswordVerifyRoute = R.string.member_route_forget_password_verify;
    public static int resetPasswordRoute = R.string.member_route_reset_password;
    public static int page_login = R.string.route_login;
    /**
     * The remaining routes resolve the member portal, point detail and coupon screens.
     * memberHomeScreenName is an analytics screen name, like memberCardScreenNameId.
     */
    public static int portalRoute = R.string.b2_route_member_portal;
    public static int pointDetailRoute = R.string.route_my_point_detail;
    public static int couponRoute = R.string.route_my_coupon;
    public static int memberHomeScreenName = R.string.b2_ga_screen_member_home;
}
