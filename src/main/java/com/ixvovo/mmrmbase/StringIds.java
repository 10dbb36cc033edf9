/*
 * Holds string resource ids in public static, non-final int fields, which BaseMyApplication reads
 * through getString and other code reads by field name. The letter-coded fields are fixed int
 * literals, while the named ones take their values from the generated R class. Several named
 * fields point at the same resource, so they read the same text. Each is still its own field, so
 * reassigning one leaves its alias unchanged.
 */
package com.ixvovo.mmrmbase;

// String resource ids
public abstract class StringIds {

  /**
   * String resource ids as plain, non-final int fields. BaseMyApplication reads appName,
   * routeTermsUpdate and configCheckSkipActivity through getString. Changing those values changes
   * the update message, the terms route, and the screen on which the config check is skipped.
   */
  public static int stringA = 2131886893;
  /**
   * Fixed literals: their values do not follow changes in the generated R ids, unlike the named
   * fields further down.
   */
  public static int stringB = 2131887015;
  public static int stringC = 2131887110;
  public static int stringD = 2131887143;
  public static int stringE = 2131887163;
  public static int stringF = 2131887164;
  public static int stringG = 2131887168;
  public static int stringH = 2131887216;
  public static int stringI = 2131887218;
  public static int stringJ = 2131887219;
  public static int stringK = 2131887220;
  public static int stringL = 2131887224;
  public static int stringM = 2131887225;
  public static int stringN = 2131887226;
  public static int stringO = 2131887227;
  public static int stringP = 2131887228;
  public static int stringQ = 2131887229;
  public static int stringR = 2131887232;
  public static int stringS = 2131887233;
  public static int stringT = 2131887237;
  public static int stringU = 2131887239;
  public static int stringV = 2131887241;
  public static int stringW = 2131887242;
  public static int stringX = 2131887243;
  public static int stringY = 2131887245;
  public static int stringZ = 2131887247;
  /**
   * A second run of fixed literals, interleaved with named R-based fields such as appName.
   */
  public static int stringLowerA = 2131886109;
  public static int stringLowerB = 2131886112;
  public static int stringLowerC = 2131886113;
  public static int stringLowerD = 2131886114;
  /**
   * checkVersion passes this text as the first format argument of both update messages, ahead of
   * the new version.
   */
  public static int appName = com.ixvovo.mmrmbase.R.string.app_name;
  public static int stringLowerF = 2131886116;
  public static int stringLowerG = 2131886118;
  public static int stringLowerH = 2131886190;
  public static int stringLowerI = 2131886220;
  public static int stringLowerJ = 2131886221;
  public static int stringLowerK = 2131886222;
  public static int stringLowerL = 2131886280;
  public static int stringLowerM = 2131886283;
  public static int stringLowerN = 2131886373;
  public static int stringLowerO = 2131886374;
  public static int stringLowerP = 2131886487;
  public static int stringLowerQ = 2131886488;
  public static int stringLowerR = 2131886489;
  public static int stringLowerS = 2131886591;
  public static int stringLowerT = 2131886605;
  public static int stringLowerU = 2131886606;
  public static int stringLowerV = 2131886640;
  public static int stringLowerW = 2131886643;
  public static int stringLowerX = 2131886869;
  public static int stringLowerY = 2131886880;
  public static int stringLowerZ = 2131886886;
  /**
   * Same literal kind; only the suffix 0 separates these names from the single-letter ones above,
   * as with stringA and stringA0.
   */
  public static int stringA0 = 2131887499;
  public static int stringB0 = 2131887507;
  public static int stringC0 = 2131887512;
  public static int stringD0 = 2131887513;
  public static int stringE0 = 2131887516;
  public static int stringF0 = 2131887536;
  public static int stringG0 = 2131887542;
  public static int stringLowerA0 = 2131887248;
  public static int stringLowerB0 = 2131887250;
  public static int stringLowerC0 = 2131887251;
  public static int stringLowerD0 = 2131887254;
  public static int stringLowerE0 = 2131887255;
  public static int stringLowerF0 = 2131887260;
  public static int stringLowerG0 = 2131887263;
  public static int stringLowerH0 = 2131887264;
  public static int stringLowerI0 = 2131887270;
  public static int stringLowerJ0 = 2131887271;
  public static int stringLowerK0 = 2131887273;
  public static int stringLowerL0 = 2131887274;
  public static int stringLowerM0 = 2131887275;
  public static int stringLowerN0 = 2131887276;
  public static int stringLowerO0 = 2131887277;
  public static int stringLowerP0 = 2131887280;
  public static int stringLowerQ0 = 2131887284;
  public static int stringLowerR0 = 2131887295;
  public static int stringLowerS0 = 2131887298;
  /**
   * Its text is the route path handed to ARouter.build in checkTermLastVersion, so it must match a
   * registered route for navigation to reach a screen.
   */
  public static int routeTermsUpdate = com.ixvovo.mmrmbase.R.string.route_terms_update;
  public static int stringLowerU0 = 2131887300;
  public static int stringLowerV0 = 2131887301;
  public static int stringLowerW0 = 2131887306;
  /**
   * Compared with TextUtils.equals against getSimpleName, so the text must be a bare class name
   * with exact case and no package.
   */
  public static int configCheckSkipActivity = com.ixvovo.mmrmbase.R.string.config_check_skip_activity;
  public static int stringLowerY0 = 2131887466;
  public static int stringLowerZ0 = 2131887489;
  /**
   * Class names of the app-create observers, in the order AppCreateObserveManager runs them. Each
   * is the same resource as a numbered field above (baseAppCreateObserver is stringLowerH).
   */
  public static int baseAppCreateObserver = com.ixvovo.mmrmbase.R.string.base_app_create_observer;
  public static int rewardAppCreateObserver = com.ixvovo.mmrmbase.R.string.reward_app_create_observer;
  public static int brandAppCreateObserver = com.ixvovo.mmrmbase.R.string.brand_app_create_observer;
  public static int couponActivityAppCreateObserver = com.ixvovo.mmrmbase.R.string.couponactivity_app_create_observer;
  public static int cmsAppCreateObserver = com.ixvovo.mmrmbase.R.string.cms_app_create_observer;
  public static int storeAppCreateObserver = com.ixvovo.mmrmbase.R.string.store_app_create_observer;
  public static int transactionAppCreateObserver = com.ixvovo.mmrmbase.R.string.transaction_app_create_observer;
  public static int edmAppCreateObserver = com.ixvovo.mmrmbase.R.string.edm_app_create_observer;
  public static int pointAppCreateObserver = com.ixvovo.mmrmbase.R.string.point_app_create_observer;
  public static int walletAppCreateObserver = com.ixvovo.mmrmbase.R.string.wallet_app_create_observer;
  public static int myCouponAppCreateObserver = com.ixvovo.mmrmbase.R.string.mycoupon_app_create_observer;
  public static int levelAppCreateObserver = com.ixvovo.mmrmbase.R.string.level_app_create_observer;
  public static int menuAppCreateObserver = com.ixvovo.mmrmbase.R.string.menu_app_create_observer;
  public static int missionAppCreateObserver = com.ixvovo.mmrmbase.R.string.mission_app_create_observer;
  public static int newsAppCreateObserver = com.ixvovo.mmrmbase.R.string.news_app_create_observer;
  public static int memberAppCreateObserver = com.ixvovo.mmrmbase.R.string.member_app_create_observer;
  public static int pointActivityAppCreateObserver = com.ixvovo.mmrmbase.R.string.pointactivity_app_create_observer;
  public static int pushAppCreateObserver = com.ixvovo.mmrmbase.R.string.push_app_create_observer;
  /**
   * Routes, schemes and handler class names read by name. Fields sharing a resource name read the
   * same string.
   */
  public static int routeBrandInfoProvider = com.ixvovo.mmrmbase.R.string.route_brand_info_provider;
  /**
   * Alias of routeBrandInfoProvider: both fields start with the same resource id, and the same
   * pairing repeats for each provider below.
   */
  public static int brandInfoProvider = com.ixvovo.mmrmbase.R.string.route_brand_info_provider;
  public static int routeCmsSearchProvider = com.ixvovo.mmrmbase.R.string.route_cms_search_provider;
  public static int cmsSearchProvider = com.ixvovo.mmrmbase.R.string.route_cms_search_provider;
  public static int routeCouponActivityInfoProvider = com.ixvovo.mmrmbase.R.string.route_coupon_activity_info_provider;
  public static int couponActivityInfoProvider = com.ixvovo.mmrmbase.R.string.route_coupon_activity_info_provider;
  public static int routeMyCouponInfoProvider = com.ixvovo.mmrmbase.R.string.route_my_coupon_info_provider;
  public static int myCouponInfoProvider = com.ixvovo.mmrmbase.R.string.route_my_coupon_info_provider;
  public static int routePointActivityInfoProvider = com.ixvovo.mmrmbase.R.string.route_point_activity_info_provider;
  public static int pointActivityInfoProvider = com.ixvovo.mmrmbase.R.string.route_point_activity_info_provider;
  public static int routePointInfoProvider = com.ixvovo.mmrmbase.R.string.route_point_info_provider;
  public static int pointInfoProvider = com.ixvovo.mmrmbase.R.string.route_point_info_provider;
  public static int routeStoreProvider = com.ixvovo.mmrmbase.R.string.route_store_provider;
  public static int storeProvider = com.ixvovo.mmrmbase.R.string.route_store_provider;
  public static int routeVoucherInfoProvider = com.ixvovo.mmrmbase.R.string.route_voucher_info_provider;
  public static int voucherInfoProvider = com.ixvovo.mmrmbase.R.string.route_voucher_info_provider;
  /**
   * routeMyPoint and my_point_path are aliases of one resource, as are the next pair, so code may
   * read either name.
   */
  public static int routeMyPoint = com.ixvovo.mmrmbase.R.string.route_my_point;
  public static int my_point_path = com.ixvovo.mmrmbase.R.string.route_my_point;
  public static int myPointDetailRoute = com.ixvovo.mmrmbase.R.string.route_my_point_detail;
  public static int my_point_detail_path = com.ixvovo.mmrmbase.R.string.route_my_point_detail;
  /**
   * The wallet pairs follow the same alias pattern, with a Path suffix.
   */
  public static int routeWalletCardList = com.ixvovo.mmrmbase.R.string.route_wallet_card_list;
  public static int walletCardListPath = com.ixvovo.mmrmbase.R.string.route_wallet_card_list;
  public static int routeWalletManageCard = com.ixvovo.mmrmbase.R.string.route_wallet_manage_card;
  public static int walletManageCardPath = com.ixvovo.mmrmbase.R.string.route_wallet_manage_card;
  /**
   * Unlike the pairs above, homeRoute and most routes below have no alias, so each is the only
   * field for its resource.
   */
  public static int homeRoute = com.ixvovo.mmrmbase.R.string.route_home;
  /**
   * loginRoute reads the b2_route_member_portal resource, not a resource named for login.
   */
  public static int loginRoute = com.ixvovo.mmrmbase.R.string.b2_route_member_portal;
  /**
   * memberHomeRoute and member_home_route are aliases of route_member_home.
   */
  public static int memberHomeRoute = com.ixvovo.mmrmbase.R.string.route_member_home;
  public static int member_home_route = com.ixvovo.mmrmbase.R.string.route_member_home;
  public static int level_up_route = com.ixvovo.mmrmbase.R.string.route_level_up;
  public static int intercept_route = com.ixvovo.mmrmbase.R.string.route_intercept;
  /**
   * logout_redirect_path reads route_logout_redirect, so the field name and the resource name
   * differ in form.
   */
  public static int logout_redirect_path = com.ixvovo.mmrmbase.R.string.route_logout_redirect;
  public static int newsRoute = com.ixvovo.mmrmbase.R.string.route_news;
  public static int edmRoute = com.ixvovo.mmrmbase.R.string.route_edm;
  public static int messageInboxRoute = com.ixvovo.mmrmbase.R.string.route_message_inbox;
  public static int myRewardRoute = com.ixvovo.mmrmbase.R.string.route_my_reward;
  public static int myCouponRoute = com.ixvovo.mmrmbase.R.string.route_my_coupon;
  /**
   * Each list route is followed by its detail route, and each is a separate resource.
   */
  public static int myCouponDetailRoute = com.ixvovo.mmrmbase.R.string.route_my_coupon_detail;
  public static int couponActivityRoute = com.ixvovo.mmrmbase.R.string.route_coupon_activity;
  public static int couponActivityDetailRoute = com.ixvovo.mmrmbase.R.string.route_coupon_activity_detail;
  public static int pointActivityRoute = com.ixvovo.mmrmbase.R.string.route_point_activity;
  public static int pointActivityDetailRoute = com.ixvovo.mmrmbase.R.string.route_point_activity_detail;
  public static int shopRoute = com.ixvovo.mmrmbase.R.string.route_shop;
  public static int myShopOrderRoute = com.ixvovo.mmrmbase.R.string.route_my_shop_order;
  public static int myShopOrderDetailRoute = com.ixvovo.mmrmbase.R.string.route_my_shop_order_detail;
  /**
   * subscriptionProviderPath reads a provider route like the info providers above, but it has no
   * alias.
   */
  public static int subscriptionProviderPath = com.ixvovo.mmrmbase.R.string.route_subscription_provider;
  /**
   * These two are not route paths like the fields above; their resources are named host_alias and
   * mmrm_scheme.
   */
  public static int hostAlias = com.ixvovo.mmrmbase.R.string.host_alias;
  public static int mmrmScheme = com.ixvovo.mmrmbase.R.string.mmrm_scheme;
  public static int api_client_config = com.ixvovo.mmrmbase.R.string.api_client_config;
  /**
   * Field names here follow no single pattern: some copy the resource name, others append
   * ClassName or drop reflect. Go by the resource after R.string.
   */
  public static int regular_reflect_class = com.ixvovo.mmrmbase.R.string.regular_reflect_class;
  public static int point_reflect_class = com.ixvovo.mmrmbase.R.string.point_reflect_class;
  public static int progress_dialog_reflect_class = com.ixvovo.mmrmbase.R.string.progress_dialog_reflect_class;
  public static int member_reflect_class = com.ixvovo.mmrmbase.R.string.member_reflect_class;
  public static int payment_reflect_class = com.ixvovo.mmrmbase.R.string.payment_reflect_class;
  public static int push_reflect_class = com.ixvovo.mmrmbase.R.string.push_reflect_class;
  /**
   * network_reflect_class_name and network_reflect_helper_class both read network_reflect_class,
   * so they hold the same text unless one field is reassigned.
   */
  public static int network_reflect_class_name = com.ixvovo.mmrmbase.R.string.network_reflect_class;
  public static int network_reflect_helper_class = com.ixvovo.mmrmbase.R.string.network_reflect_class;
  public static int loginCheckerHandlerClassName = com.ixvovo.mmrmbase.R.string.login_checker_handler_class;
  public static int subscriptionClassName = com.ixvovo.mmrmbase.R.string.subscription_reflect_class;
  public static int tswalletClassName = com.ixvovo.mmrmbase.R.string.tswallet_reflect_class;
  public static int appCommentsHandlerClass = com.ixvovo.mmrmbase.R.string.app_comments_handler_class;
  public static int cms_id_direct_handler = com.ixvovo.mmrmbase.R.string.cms_id_direct_handler;
  public static int modal_ad_handler = com.ixvovo.mmrmbase.R.string.modal_ad_handler;
  public static int debug_info_dialog_content_handler = com.ixvovo.mmrmbase.R.string.debug_info_dialog_content_handler;
  public static int custom_form_item_id_handler = com.ixvovo.mmrmbase.R.string.custom_form_item_id_handler;
  public static int floating_button_handler = com.ixvovo.mmrmbase.R.string.floating_button_handler;
  /**
   * formIdItemEditHandler and formItemEditHandler read two different resources despite their close
   * names.
   */
  public static int formIdItemEditHandler = com.ixvovo.mmrmbase.R.string.form_id_item_edit_handler;
  public static int formItemEditHandler = com.ixvovo.mmrmbase.R.string.form_item_edit_handler;
  public static int walkthrough_handler = com.ixvovo.mmrmbase.R.string.walkthrough_handler;
  /**
   * mission_handler is a different resource from missionAppCreateObserver above.
   */
  public static int mission_handler = com.ixvovo.mmrmbase.R.string.mission_handler;

  /**
   * These two sit apart from the block above but are of the same kind, each reading its own
   * reflect_class resource.
   */
  public static int tapPayClassName = com.ixvovo.mmrmbase.R.string.tappay_reflect_class;
  public static int voucherClassName = com.ixvovo.mmrmbase.R.string.voucher_reflect_class;
}
