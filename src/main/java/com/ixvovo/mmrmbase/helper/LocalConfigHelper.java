package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.config.BaseLocalConfig;
import com.ixvovo.mmrmbase.model.local.LocalConfigBean;

import java.util.Calendar;
import java.util.List;

import app.ui.util.WebContentLoader;

/**
 * The app's local settings, read once from a JSON asset into a LocalConfigBean. When the file
 * cannot be read, an empty bean is used, so every setting keeps its default.
 */
public class LocalConfigHelper extends BaseLocalConfig {

    private final LocalConfigBean config;

    public LocalConfigHelper(Context context, String fileName) {
        LocalConfigBean bean = readObject(context, fileName, LocalConfigBean.class);
        config = bean == null ? new LocalConfigBean() : bean;
    }

    /**
     * Parses the asset fileName into clazz. Returns null when the file is missing or not valid
     * JSON.
     */
    public static <T> T readObject(Context context, String fileName, Class<T> clazz) {
        return WebContentLoader.loadObject(context, fileName, clazz);
    }

    public static int dpToPx(Context context, int dp) {
        return WebContentLoader.dpToPx(context, dp);
    }

    /**
     * "now" gives the current time; any other value, including "null", gives null.
     */
    private static Calendar toCalendar(String value) {
        if (TextUtils.equals(value, BirthdayDataType.NOW)) {
            return Calendar.getInstance();
        }
        return null;
    }

    @Override
    public boolean setAuthRelatedFormValidationDisabledForOldData() {
        return config.isAuth_related_form_validation_disabled_for_old_data();
    }

    @Override
    public boolean setBrandSlideMenuInfiniteScrollDisable() {
        return config.isBrand_slide_menu_infinite_scroll_disable();
    }

    @Override
    public boolean setSingleBrand() {
        return config.isSingle_brand();
    }

    @Override
    public Calendar setBirthdayDefaultDate() {
        return toCalendar(config.getBirthday_default_date());
    }

    @Override
    public Calendar setBirthdayMaxDate() {
        return toCalendar(config.getBirthday_max_date());
    }

    @Override
    public Calendar setBirthdayMinDate() {
        return toCalendar(config.getBirthday_min_date());
    }

    @Override
    public List<String> setCheckReadTermsTypes() {
        return config.getCheck_read_terms_types();
    }

    @Override
    public Integer setMemberVerifyResendSeconds() {
        return config.getMember_verify_resend_seconds();
    }

    @Override
    public String setMemberDefaultSecurityQuestion() {
        return config.getMember_default_security_question();
    }

    @Override
    public String setMemberForgetPasswordStyle() {
        return config.getMember_forget_password_style();
    }

    @Override
    public String setMemberLoginThirdPartyLoginSectionStyle() {
        return config.getMember_login_third_party_login_section_style();
    }

    @Override
    public String setMemberPortalThirdPartyLoginSectionStyle() {
        return config.getMember_portal_third_party_login_section_style();
    }

    @Override
    public int setCouponActivityRedeemQtyLimit() {
        return config.getCoupon_activity_redeem_qty_limit();
    }

    @Override
    public boolean setCouponActivityListPointMarqueeClickDisable() {
        return config.isCoupon_activity_list_point_marquee_click_disable();
    }

    @Override
    public int setCouponActivityCountdownLimit() {
        return config.getCoupon_activity_countdown_limit();
    }

    @Override
    public String setCouponActivityListDefaultViewMode() {
        return config.getCoupon_activity_list_default_view_mode();
    }

    @Override
    public String setCouponAvailableStoreListDefaultViewMode() {
        return config.getCoupon_available_store_list_default_view_mode();
    }

    @Override
    public String setFeatureImageShadowSettings() {
        return config.getFeature_image_shadow_settings();
    }

    @Override
    public String setFAQStyle() {
        return config.getFaq_style();
    }

    @Override
    public String setHomeStyle() {
        return config.getHome_style();
    }

    @Override
    public String setHomeNavigationBarType() {
        return config.getHome_navigation_bar_type();
    }

    @Override
    public String setHomeStatusBarStyle() {
        return config.getHome_status_bar_style();
    }

    @Override
    public String setModalADStyle() {
        return config.getModal_ad_style();
    }

    @Override
    public String setHomeAdPageControlStyle() {
        return config.getHome_ad_page_control_style();
    }

    @Override
    public String setHomeADStyle() {
        return config.getHome_ad_style();
    }

    @Override
    public boolean setHomeAdBrandImageHidden() {
        return config.isHome_ad_brand_image_hidden();
    }

    @Override
    public boolean setHomeAdCaptionHidden() {
        return config.isHome_ad_caption_hidden();
    }

    @Override
    public Integer setHomeMainButtonsNumberPerRow() {
        return config.getHome_main_buttons_number_per_row();
    }

    @Override
    public boolean setMemberHomeHeaderLevelHidden() {
        return config.isMember_home_header_level_hidden();
    }

    @Override
    public String setMenuListDefaultViewMode() {
        return config.getMenu_list_default_view_mode();
    }

    @Override
    public String setMenuListStyle() {
        return config.getMenu_list_style();
    }

    @Override
    public Integer setWalkthroughVersion() {
        return config.getWalkthrough_version();
    }

    @Override
    public String setMemberCardDefaultBarcodeType() {
        return config.getMember_card_default_barcode_type();
    }

    @Override
    public boolean setMemberCardShakeMotionDisabled() {
        return config.isMember_card_shake_motion_disabled();
    }

    @Override
    public boolean setMissionCategoryHidden() {
        return config.isMission_category_hidden();
    }

    @Override
    public String setMissionProgressType() {
        return config.getMission_progress_type();
    }

    @Override
    public boolean setMissionAchievementsHidden() {
        return config.isMission_achievements_hidden();
    }

    @Override
    public boolean setMissionSharedHidden() {
        return config.isMission_shared_hidden();
    }

    @Override
    public String setBrandHomeLinkStyle() {
        return config.getBrand_home_link_style();
    }

    @Override
    public String setBrandHomeSummaryContentMode() {
        return config.getBrand_home_summary_content_mode();
    }

    @Override
    public boolean setBrandHomeContactHidden() {
        return config.isBrand_home_contact_hidden();
    }

    @Override
    public boolean setBrandHomeCouponActivityHidden() {
        return config.isBrand_home_coupon_activity_hidden();
    }

    @Override
    public boolean setBrandHomeNewsHidden() {
        return config.isBrand_home_news_hidden();
    }

    @Override
    public boolean setBrandHomePointActivityHidden() {
        return config.isBrand_home_point_activity_hidden();
    }

    @Override
    public boolean setBrandHomeBrandContentHidden() {
        return config.isBrand_home_brand_content_hidden();
    }

    @Override
    public boolean setBrandHomeNearestStoreHidden() {
        return config.isBrand_home_nearest_store_hidden();
    }

    @Override
    public boolean setParallaxImageDetailStatusBarPaddingEnabled() {
        return config.isParallax_image_detail_status_bar_padding_enabled();
    }

    @Override
    public String setPointActivityListDefaultViewMode() {
        return config.getPoint_activity_list_default_view_mode();
    }

    @Override
    public int setPointActivityCountdownLimit() {
        return config.getPoint_activity_countdown_limit();
    }

    @Override
    public boolean setPointActivityPointViewImageHidden() {
        return config.isPoint_activity_point_view_image_hidden();
    }

    @Override
    public String setStoreListDefaultViewMode() {
        return config.getStore_list_default_view_mode();
    }

    @Override
    public String setStoreListImageType() {
        return config.getStore_list_image_type();
    }

    @Override
    public String setStoreDetailStyle() {
        return config.getStore_detail_style();
    }

    @Override
    public boolean setStoreBrandImageHidden() {
        return config.isStore_brand_image_hidden();
    }

    @Override
    public String setMyPointDetailBottomBarStyle() {
        return config.getMy_point_detail_bottom_bar_style();
    }

    @Override
    public String setEDMStyle() {
        return config.getEdm_style();
    }

    @Override
    public String setNewsListDefaultViewMode() {
        return config.getNews_list_default_view_mode();
    }

    @Override
    public boolean setNewsListCategoryBarHidden() {
        return config.isNews_list_category_bar_hidden();
    }

    @Override
    public String setNewsStyle() {
        return config.getNews_style();
    }

    @Override
    public String setMyCouponCardDefaultBarcodeType() {
        return config.getMy_coupon_card_default_barcode_type();
    }

    @Override
    public boolean setMyCouponNumber() {
        return config.isMy_coupon_number();
    }

    @Override
    public boolean setMyCouponTransferHidden() {
        return config.isMy_coupon_transfer_hidden();
    }

    @Override
    public String setSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return config.getSubscription_privilege_available_store_list_default_view_mode();
    }

    @Override
    public String setVoucherAvailableStoreListDefaultViewMode() {
        return config.getVoucher_available_store_list_default_view_mode();
    }

    @Override
    public boolean setMyRewardRefundFeatureHidden() {
        return config.isMy_reward_refund_feature_hidden();
    }

    @Override
    public boolean setPointViewImageHidden() {
        return config.isPoint_view_image_hidden();
    }

    public boolean isFixedFontScale() {
        return config.isFixed_font_scale();
    }

    public boolean isDisableMemberVoid() {
        return config.isDisable_member_void();
    }

    public String getStoreDetailType() {
        return getStoreDetailStyle();
    }

    public int getCoupon_activity_redeem_qty_limit() {
        return getCouponActivityRedeemQtyLimit();
    }

    public boolean getMissionAchievementsHidden() {
        return getMissionAchievementHidden();
    }
}
