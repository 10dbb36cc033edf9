/*
 * Declares the app's local display and behavior settings, grouped by screen, each as a pair of a
 * public getter and an abstract method. Each getter only returns what its abstract counterpart
 * returns, so a concrete subclass supplies every value and callers read them through the getters.
 * Nothing is cached: each getter call invokes the subclass method again. The nested interfaces and
 * annotations hold string constants for the string-valued settings.
 */
package com.ixvovo.mmrmbase.config;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;
import java.util.List;

public abstract class BaseLocalConfig {

    /*
     ==============================
     App Config
     ==============================
     */

    public boolean isAuthRelatedFormValidationDisabledForOldData() {
        // The getter adds nothing of its own: no default, no check and no caching. The boolean the
        // subclass returns is the value callers see on every call.
        return setAuthRelatedFormValidationDisabledForOldData();
    }

    public abstract boolean setAuthRelatedFormValidationDisabledForOldData();

    public boolean isBrandSlideMenuInfiniteScrollDisable() {
        return setBrandSlideMenuInfiniteScrollDisable();
    }

    public abstract boolean setBrandSlideMenuInfiniteScrollDisable();

    public boolean isSingleBrand() {
        return setSingleBrand();
    }

    /**
     * Each abstract method takes no arguments and must return a value. A concrete subclass has to
     * implement all of them, even for features it does not use.
     */
    public abstract boolean setSingleBrand();

    /*
     ==============================
     Auth Config
     ==============================
     */

    public Calendar getBirthdayDefaultDate() {
        // Hands back the Calendar object the implementation returns and makes no copy here. If an
        // implementation returns one shared instance, a caller that changes it changes it for
        // every later caller.
        return setBirthdayDefaultDate();
    }

    public abstract Calendar setBirthdayDefaultDate();

    public Calendar getBirthdayMaxDate() {
        return setBirthdayMaxDate();
    }

    public abstract Calendar setBirthdayMaxDate();

    public Calendar getBirthdayMinDate() {
        return setBirthdayMinDate();
    }

    public abstract Calendar setBirthdayMinDate();

    public interface BirthdayDataType {
        String NULL = "null";
        String NOW = "now";
    }

    public List<String> getCheckReadTermsTypes() {
        return setCheckReadTermsTypes();
    }

    /**
     * A List result may be null or empty, depending on the implementation, and the getter forwards
     * either one unchanged.
     */
    public abstract List<String> setCheckReadTermsTypes();

    public Integer getMemberVerifyResendSeconds() {
        return setMemberVerifyResendSeconds();
    }

    /**
     * Integer rather than int, so null can come back. A caller that assigns the result to an int
     * throws NullPointerException on unboxing.
     */
    public abstract Integer setMemberVerifyResendSeconds();

    public String getMemberDefaultSecurityQuestion() {
        return setMemberDefaultSecurityQuestion();
    }

    public abstract String setMemberDefaultSecurityQuestion();

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MemberForgetPasswordStyle.SECURITY_QUESTION
            , MemberForgetPasswordStyle.SMS})
    public @interface MemberForgetPasswordStyle {

        String SECURITY_QUESTION = "sq";

        String SMS = "sms";
    }

    public String getMemberForgetPasswordStyle() {
        return setMemberForgetPasswordStyle();
    }

    @NonNull
    public abstract String setMemberForgetPasswordStyle();

    /**
     * Interface constants, not an annotation, so nothing here flags a string outside these three.
     */
    public interface MemberThirdPartyLoginSectionStyle {

        String FULL_WIDTH = "full_width";

        String TWO_COLUMN = "two_column";

        String ICON = "icon";
    }

    public String getMemberLoginThirdPartyLoginSectionStyle() {
        return setMemberLoginThirdPartyLoginSectionStyle();
    }

    public abstract String setMemberLoginThirdPartyLoginSectionStyle();

    public String getMemberPortalThirdPartyLoginSectionStyle() {
        return setMemberPortalThirdPartyLoginSectionStyle();
    }

    public abstract String setMemberPortalThirdPartyLoginSectionStyle();

    /*
     ==============================
     Coupon Activity
     ==============================
     */

    public int getCouponActivityRedeemQtyLimit() {
        return setCouponActivityRedeemQtyLimit();
    }

    /* 兌換張數限制 */
    public abstract int setCouponActivityRedeemQtyLimit();

    /**
     * is-prefixed and get-prefixed boolean getters behave alike. Both return a primitive boolean
     * that cannot be null.
     */
    public boolean isCouponActivityListPointMarqueeClickDisable() {
        return setCouponActivityListPointMarqueeClickDisable();
    }

    public abstract boolean setCouponActivityListPointMarqueeClickDisable();

    /**
     * Returns a primitive int, so unlike the Integer settings it can never be null. A zero or
     * negative value passes through unchecked.
     */
    public int getCouponActivityCountdownLimit() {
        return setCouponActivityCountdownLimit();
    }

    /* 倒數顯示分鐘限制 */
    public abstract int setCouponActivityCountdownLimit();

    /**
     * "card" and "list" are the same strings as in the menu, point activity and news list view
     * mode types, so values from any of them compare equal.
     */
    public interface CouponActivityListDefaultViewModeType {

        String CARD = "card";

        String LIST = "list";
    }

    public String getCouponActivityListDefaultViewMode() {
        return setCouponActivityListDefaultViewMode();
    }

    @NonNull
    public abstract String setCouponActivityListDefaultViewMode();

    /**
     * The same "list" and "map" strings as the store, subscription privilege and voucher store
     * list modes.
     */
    public interface CouponAvailableStoreListDefaultViewMode {

        String LIST = "list";

        String MAP = "map";
    }

    public String getCouponAvailableStoreListDefaultViewMode() {
        return setCouponAvailableStoreListDefaultViewMode();
    }

    public abstract String setCouponAvailableStoreListDefaultViewMode();

    /*
     ==============================
     Feature Image
     ==============================
     */

    public interface FeatureImageShadowSettingsEnum {
        String SHOW = "show";
        /**
         * Only two values are declared here, yet the getter returns whatever string the
         * implementation gives, including one that is neither.
         */
        String HIDE = "hide";
    }

    public String getFeatureImageShadowSettings() {
        return setFeatureImageShadowSettings();
    }

    public abstract String setFeatureImageShadowSettings();

    /*
     ==============================
     FAQ
     ==============================
     */

    public String getFAQStyle() {
        // No constants are declared for the FAQ style, so the getter's string is not matched
        // against any set here.
        return setFAQStyle();
    }

    public abstract String setFAQStyle();

    /*
     ==============================
     Home
     ==============================
     */
    public interface HomeStyle {
        /**
         * Style ids are strings, so "1" here is not the int 1, and any comparison must be between
         * strings.
         */
        String STYLE_1 = "1";
        String STYLE_2 = "2";
        String STYLE_3 = "3";
        String CUSTOM = "custom";
    }

    public String getHomeStyle() {
        return setHomeStyle();
    }

    public abstract String setHomeStyle();

    public interface HomeNavigationBarType {
        String DEFAULT = "default";
        String TRANSPARENT = "transparent";
    }

    public String getHomeNavigationBarType() {
        return setHomeNavigationBarType();
    }

    @NonNull
    public abstract String setHomeNavigationBarType();

    /**
     * Constants for the home status bar style. No annotation restricts the string the getter below
     * returns.
     */
    public interface HomeStatusBarStyle {
        String LIGHT = "light";
        String DARK = "dark";
    }

    public String getHomeStatusBarStyle() {
        return setHomeStatusBarStyle();
    }

    public abstract String setHomeStatusBarStyle();

    /*
     ==============================
     * For Modal AD Config
     ==============================
     */
    public String getModalADStyle() {
        // No constants accompany the modal AD style; its value is whatever string the
        // implementation returns.
        return setModalADStyle();
    }

    public abstract String setModalADStyle();

    /*
     ==============================
     * For Home AD Config
     ==============================
     */

    public interface HomeAdPageControlStyle {
        /**
         * Holds the same "default" string as HomeNavigationBarType.DEFAULT, so a raw "default"
         * matches both.
         */
        String DEFAULT = "default";
        String NUMBER = "number";
    }

    public String getHomeAdPageControlStyle() {
        return setHomeAdPageControlStyle();
    }

    public abstract String setHomeAdPageControlStyle();

    public String getHomeADStyle() {
        return setHomeADStyle();
    }

    public abstract String setHomeADStyle();

    /**
     * Hidden flags for the home AD, the brand image here and the caption below. Both are primitive
     * booleans.
     */
    public boolean getHomeAdBrandImageHidden() {
        return setHomeAdBrandImageHidden();
    }

    public abstract boolean setHomeAdBrandImageHidden();

    public boolean getHomeAdCaptionHidden() {
        return setHomeAdCaptionHidden();
    }

    public abstract boolean setHomeAdCaptionHidden();

    /*
     ==============================
     * For Home Main Buttons Config
     ==============================
     */

    public Integer getHomeMainButtonsNumberPerRow() {
        // Integer again: a null from the implementation reaches the caller, and unboxing it
        // throws.
        return setHomeMainButtonsNumberPerRow();
    }

    public abstract Integer setHomeMainButtonsNumberPerRow();

    /*
     ==============================
     Home at Member
     ==============================
     */
    public boolean getMemberHomeHeaderLevelHidden() {
        return setMemberHomeHeaderLevelHidden();
    }

    public abstract boolean setMemberHomeHeaderLevelHidden();

    /*
     ==============================
     Menu
     ==============================
     */
    public interface MenuListDefaultViewModeType {

        String CARD = "card";

        String LIST = "list";
    }

    public String getMenuListDefaultViewMode() {
        return setMenuListDefaultViewMode();
    }

    @NonNull
    public abstract String setMenuListDefaultViewMode();

    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuListStyle {

        String FUSION = "fusion";

        String DISCRETE = "discrete";
    }

    public String getMenuListStyle() {
        return setMenuListStyle();
    }

    @NonNull
    public abstract String setMenuListStyle();

    /*
     ==============================
     Member
     ==============================
     */
    public Integer getWalkthroughVersion() {
        // Integer, so it may be null, and a caller must handle that before any numeric comparison.
        return setWalkthroughVersion();
    }

    public abstract Integer setWalkthroughVersion();

    public interface MemberCardDefaultBarcodeType {

        /**
         * Named Linear in mixed case, while MyCouponCardBarcodeType uses LINEAR. Both hold the
         * string "linear".
         */
        String Linear = "linear";

        String QR_CODE = "qrcode";
    }

    public String getMemberCardDefaultBarcodeType() {
        return setMemberCardDefaultBarcodeType();
    }

    public abstract String setMemberCardDefaultBarcodeType();

    public boolean isMemberCardShakeMotionDisabled() {
        return setMemberCardShakeMotionDisabled();
    }

    public abstract boolean setMemberCardShakeMotionDisabled();

    /*
     ==============================
     Mission
     ==============================
     */

    public boolean getMissionCategoryHidden() {
        return setMissionCategoryHidden();
    }

    public abstract boolean setMissionCategoryHidden();

    @Retention(RetentionPolicy.SOURCE)
    public @interface MissionProgressType {

        String UNIQUE = "unique";

        String SUM = "sum";
    }

    public String getMissionProgressType() {
        return setMissionProgressType();
    }

    public abstract String setMissionProgressType();

    public boolean getMissionAchievementHidden() {
        // Delegates to setMissionAchievementsHidden, spelled with a plural that the getter's name
        // lacks, so a text search for one name does not find the other.
        return setMissionAchievementsHidden();
    }

    public abstract boolean setMissionAchievementsHidden();

    public boolean getMissionSharedHidden() {
        return setMissionSharedHidden();
    }

    public abstract boolean setMissionSharedHidden();

    /*
     ==============================
     Brand Home
     ==============================
     */

    public interface BrandHomeLinkStyle {
        /**
         * Three link styles. No annotation ties the string getter below to them.
         */
        String ALERT = "alert";

        String MODAL = "modal";

        String POPUP = "popup";
    }

    public String getBrandHomeLinkStyle() {
        return setBrandHomeLinkStyle();
    }

    public abstract String setBrandHomeLinkStyle();

    public interface BrandHomeSummaryContentMode {
        String FIT = "fit";

        String FILL = "fill";
    }

    public String getBrandHomeSummaryContentMode() {
        return setBrandHomeSummaryContentMode();
    }

    /* 內容摘要圖片裁切模式 */
    public abstract String setBrandHomeSummaryContentMode();

    /*
     ==============================
     Brand Home Contact
     ==============================
     */

    public boolean getBrandHomeContactHidden() {
        // Six brand home sections each get a hidden flag through the same getter and abstract
        // pair: contact, coupon activity, news, point activity, brand content and nearest stores.
        return setBrandHomeContactHidden();
    }

    public abstract boolean setBrandHomeContactHidden();

    /*
     ==============================
     ==============================
     Brand Home Coupon Activity
     ==============================
     ==============================
     */

    public boolean getBrandHomeCouponActivityHidden() {
        return setBrandHomeCouponActivityHidden();
    }

    public abstract boolean setBrandHomeCouponActivityHidden();

    /*
     ==============================
     ==============================
     Brand Home News
     ==============================
     ==============================
     */

    public boolean getBrandHomeNewsHidden() {
        return setBrandHomeNewsHidden();
    }

    public abstract boolean setBrandHomeNewsHidden();

    /*
     ==============================
     ==============================
     Brand Home Point Activity
     ==============================
     ==============================
     */

    public boolean getBrandHomePointActivityHidden() {
        return setBrandHomePointActivityHidden();
    }

    public abstract boolean setBrandHomePointActivityHidden();

    /*
     ==============================
     ==============================
     Brand Home Brand Content
     ==============================
     ==============================
     */

    public boolean getBrandHomeBrandContentHidden() {
        return setBrandHomeBrandContentHidden();
    }

    public abstract boolean setBrandHomeBrandContentHidden();

    /*
     ==============================
     ==============================
     Brand Home Nearest Stores
     ==============================
     ==============================
     */

    public boolean getBrandHomeNearestStoreHidden() {
        return setBrandHomeNearestStoreHidden();
    }

    public abstract boolean setBrandHomeNearestStoreHidden();

    /**
     * Sits under the nearest stores heading but is a separate is-prefixed flag with its own
     * abstract method.
     */
    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        return setParallaxImageDetailStatusBarPaddingEnabled();
    }

    public abstract boolean setParallaxImageDetailStatusBarPaddingEnabled();

	/*
     ==============================
	 Point Activity
	 ==============================
	 */

    public String getPointActivityListDefaultViewMode() {
        return setPointActivityListDefaultViewMode();
    }

    @NonNull
    public abstract String setPointActivityListDefaultViewMode();

    public interface PointActivityListDefaultViewModeType {

        String CARD = "card";

        String LIST = "list";
    }

    /**
     * A primitive int like the coupon activity countdown limit. Each is read from its own abstract
     * method, so the two can differ.
     */
    public int getPointActivityCountdownLimit() {
        return setPointActivityCountdownLimit();
    }

    /* 倒數顯示分鐘限制 */
    public abstract int setPointActivityCountdownLimit();

    /**
     * Separate from getPointViewImageHidden at the end of the class. The two flags come from
     * different abstract methods and can differ.
     */
    public boolean getPointActivityPointViewImageHidden() {
        return setPointActivityPointViewImageHidden();
    }

    public abstract boolean setPointActivityPointViewImageHidden();

	/*
     ==============================
	 Store
	 ==============================
	 */

    public String getStoreListDefaultViewMode() {
        return setStoreListDefaultViewMode();
    }

    @NonNull
    public abstract String setStoreListDefaultViewMode();

    public interface StoreListDefaultViewModeType {

        String LIST = "list";

        String MAP = "map";
    }

    public String getStoreListImageType() {
        return setStoreListImageType();
    }

    @NonNull
    public abstract String setStoreListImageType();

    public interface StoreListImageType {

        String STORE = "store";

        String BRAND = "brand";

        String NONE = "none";
    }

    public String getStoreDetailStyle() {
        return setStoreDetailStyle();
    }

    @NonNull
    public abstract String setStoreDetailStyle();

    /**
     * "simple" and "standard" also appear in CMSStyle, which adds "picture".
     */
    public interface StoreDetailStyleType {

        String SIMPLE = "simple";

        String STANDARD = "standard";
    }

    public boolean getStoreBrandImageHidden() {
        return setStoreBrandImageHidden();
    }

    public abstract boolean setStoreBrandImageHidden();

	/*
     ==============================
	 Point
	 ==============================
	 */

    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomBarStyle {
        String TEXT = "text";
        String ICON = "icon";
    }

    public String getMyPointDetailBottomBarStyle() {
        return setMyPointDetailBottomBarStyle();
    }

    public abstract String setMyPointDetailBottomBarStyle();

    /*
     ============================================================
     EDM Config
     ============================================================
     */

    public interface CMSStyle {
        String SIMPLE = "simple";
        String STANDARD = "standard";
        String PICTURE = "picture";
    }

    public String getEDMStyle() {
        return setEDMStyle();
    }

    public abstract String setEDMStyle();

    /*
     ============================================================
     News Config
     ============================================================
     */

    public interface NewsListDefaultViewModeType {

        String CARD = "card";

        String LIST = "list";
    }

    public String getNewsListDefaultViewMode() {
        return setNewsListDefaultViewMode();
    }

    @NonNull
    public abstract String setNewsListDefaultViewMode();

    public boolean getNewsListCategoryBarHidden() {
        return setNewsListCategoryBarHidden();
    }

    public abstract boolean setNewsListCategoryBarHidden();

    public String getNewsStyle() {
        return setNewsStyle();
    }

    @NonNull
    public abstract String setNewsStyle();

    /*
     ============================================================
     * For My Coupon At Member
     ============================================================
     */
    public interface MyCouponCardBarcodeType {

        String QR_CODE = "qrcode";

        String LINEAR = "linear";
    }

    public String getMyCouponCardDefaultBarcodeType() {
        return setMyCouponCardDefaultBarcodeType();
    }

    public abstract String setMyCouponCardDefaultBarcodeType();

    /**
     * Returns a boolean, not a count; the implementation answers true or false.
     */
    public boolean getMyCouponNumber() {
        return setMyCouponNumber();
    }

    public abstract boolean setMyCouponNumber();

    /**
     * Coupon transfer visibility flag, read directly like the coupon number flag above.
     */
    public boolean getMyCouponTransferHidden() {
        return setMyCouponTransferHidden();
    }

    public abstract boolean setMyCouponTransferHidden();

    /*
     ============================================================
     * For My Subscription Privilege At Member
     ============================================================
     */

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubscriptionPrivilegeAvailableStoreListDefaultViewMode {

        String LIST = "list";

        String MAP = "map";
    }

    public String getSubscriptionPrivilegeAvailableStoreListDefaultViewMode() {
        return setSubscriptionPrivilegeAvailableStoreListDefaultViewMode();
    }

    public abstract String setSubscriptionPrivilegeAvailableStoreListDefaultViewMode();

    /*
     ============================================================
     * For Voucher
     ============================================================
     */

    @Retention(RetentionPolicy.SOURCE)
    public @interface VoucherAvailableStoreListDefaultViewMode {

        String LIST = "list";

        String MAP = "map";
    }

    public String getVoucherAvailableStoreListDefaultViewMode() {
        return setVoucherAvailableStoreListDefaultViewMode();
    }

    public abstract String setVoucherAvailableStoreListDefaultViewMode();

    /*
     ============================================================
     * For My Reward At Member
     ============================================================
     */

    public boolean getMyRewardRefundFeatureHidden() {
        // Like this refund flag, each member-area flag is read on every call, so a subclass may
        // compute it at runtime.
        return setMyRewardRefundFeatureHidden();
    }

    public abstract boolean setMyRewardRefundFeatureHidden();

    /*
     ============================================================
     * For Point View
     ============================================================
     */

    public boolean getPointViewImageHidden() {
        // Like every getter in the class, this is a single delegating call. Changing a value means
        // changing the subclass method, not this getter.
        return setPointViewImageHidden();
    }

    public abstract boolean setPointViewImageHidden();
}
