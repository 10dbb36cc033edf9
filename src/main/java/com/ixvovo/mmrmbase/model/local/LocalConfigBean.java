/*
 * Holds the app-wide switches and style choices that screens read to decide what to show and how,
 * all taken from one local config file. Each of the 69 fields has exactly one getter and none has
 * a setter. Nothing in the class changes a value after Gson fills it by reflection, though the
 * terms-type list is handed out as is and a caller can edit it. With Gson's default naming each
 * field name is the JSON key, so a renamed field silently keeps its default.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The local config file as parsed by Gson. Each field starts at its default value, so a key that
 * is missing from the file keeps that default. Birthday dates hold the text "now" or "null".
 */
@SuppressWarnings("unused")
public class LocalConfigBean {
    /**
     * A key that is present but written as null sets an object field (String, Integer, List) to
     * null. A primitive boolean or int keeps its default instead, because Gson skips nulls for
     * primitives.
     */
    private boolean auth_related_form_validation_disabled_for_old_data = false;
    private boolean brand_slide_menu_infinite_scroll_disable = false;
    /**
     * Every boolean field in this class starts as false, so a file that leaves a flag out gets the
     * same behavior as one that sets it to false.
     */
    private boolean single_brand = false;
    /**
     * These three hold text, not Java null: the default "null" is a four-letter string, so a
     * caller must compare with equals rather than test for null. An explicit JSON null in the file
     * would give a real null instead.
     */
    private String birthday_default_date = "null";
    private String birthday_max_date = "now";
    private String birthday_min_date = "null";
    /**
     * The getter returns this list itself, not a copy. A caller that adds to or removes from it
     * changes what every later caller sees. The default is a new empty list per instance.
     */
    private List<String> check_read_terms_types = new ArrayList<>();
    /**
     * Boxed Integer with a default of 60; unboxing it into an int throws NullPointerException if
     * the file sets it to null.
     */
    private Integer member_verify_resend_seconds = 60;
    private String member_default_security_question = "";
    /**
     * Style and mode fields are free text: nothing here checks them against a fixed set. An
     * unknown value from the file is stored and returned unchanged, so a typo reaches the reading
     * screen as is.
     */
    private String member_forget_password_style = "sms";
    private String member_login_third_party_login_section_style = "full_width";
    private String member_portal_third_party_login_section_style = "full_width";
    /**
     * Primitive int starting at 1, so unlike the Integer fields it never comes back null, even
     * when the file writes null for it.
     */
    private int coupon_activity_redeem_qty_limit = 1;
    private boolean coupon_activity_list_point_marquee_click_disable = false;
    /**
     * Defaults to 0 when the file omits it, the same default as point_activity_countdown_limit.
     */
    private int coupon_activity_countdown_limit = 0;
    /**
     * The view-mode defaults split: the coupon activity, menu, point activity and news lists start
     * as "card", and the store-list ones start as "list".
     */
    private String coupon_activity_list_default_view_mode = "card";
    private String coupon_available_store_list_default_view_mode = "list";
    private String feature_image_shadow_settings = "show";
    private String faq_style = "standard";
    /**
     * Holds a number as text ("1"), so it is compared as a string. An unquoted number in the file
     * is read by Gson into this String field as its text.
     */
    private String home_style = "1";
    private String home_navigation_bar_type = "default";
    private String home_status_bar_style = "light";
    private String modal_ad_style = "standard";
    private String home_ad_page_control_style = "default";
    private String home_ad_style = "standard";
    private boolean home_ad_brand_image_hidden = false;
    private boolean home_ad_caption_hidden = false;
    /**
     * Boxed Integer defaulting to 4. A null written in the file comes back as null, and callers
     * must handle that before unboxing.
     */
    private Integer home_main_buttons_number_per_row = 4;
    private boolean member_home_header_level_hidden = false;
    private String menu_list_default_view_mode = "card";
    private String menu_list_style = "fusion";
    /**
     * The only field that starts as null. It stays null unless the file gives a number, so callers
     * must check for null before unboxing.
     */
    private Integer walkthrough_version = null;
    /**
     * The two barcode-type defaults differ: "linear" for the member card here, and "qrcode" for
     * my_coupon_card_default_barcode_type.
     */
    private String member_card_default_barcode_type = "linear";
    private boolean member_card_shake_motion_disabled = false;
    private boolean mission_category_hidden = false;
    private String mission_progress_type = "unique";
    private boolean mission_achievements_hidden = false;
    private boolean mission_shared_hidden = false;
    /**
     * Text ("alert" by default), not one of the LinkBlockLinkStyleEnum ints, so any mapping
     * between the two is left to the caller.
     */
    private String brand_home_link_style = "alert";
    private String brand_home_summary_content_mode = "fit";
    private boolean brand_home_contact_hidden = false;
    private boolean brand_home_coupon_activity_hidden = false;
    private boolean brand_home_news_hidden = false;
    private boolean brand_home_point_activity_hidden = false;
    private boolean brand_home_brand_content_hidden = false;
    private boolean brand_home_nearest_store_hidden = false;
    private boolean parallax_image_detail_status_bar_padding_enabled = false;
    private String point_activity_list_default_view_mode = "card";
    private int point_activity_countdown_limit = 0;
    private boolean point_activity_point_view_image_hidden = false;
    private String store_list_default_view_mode = "list";
    private String store_list_image_type = "store";
    private String store_detail_style = "standard";
    private boolean store_brand_image_hidden = false;
    private String my_point_detail_bottom_bar_style = "text";
    private String edm_style = "standard";
    private String news_list_default_view_mode = "card";
    private boolean news_list_category_bar_hidden = false;
    private String news_style = "standard";
    private String my_coupon_card_default_barcode_type = "qrcode";
    private boolean my_coupon_number = false;
    private boolean my_coupon_transfer_hidden = false;
    private String subscription_privilege_available_store_list_default_view_mode = "list";
    private String voucher_available_store_list_default_view_mode = "list";
    private boolean my_reward_refund_feature_hidden = false;
    private boolean point_view_image_hidden = false;
    private boolean fixed_font_scale = false;
    private boolean disable_member_void = false;
    /**
     * A count kept as text ("5"). Turning it into a number is up to the caller, and
     * Integer.parseInt would throw NumberFormatException on non-numeric text from the file.
     */
    private String wallettappay_payment_password_retry_times = "5";

    /**
     * Each getter returns its field directly, with no fallback. Unlike the section getters of the
     * other config classes, it can return null where the file wrote null for an object field.
     */
    public boolean isAuth_related_form_validation_disabled_for_old_data() {
        return auth_related_form_validation_disabled_for_old_data;
    }

    public boolean isBrand_slide_menu_infinite_scroll_disable() {
        return brand_slide_menu_infinite_scroll_disable;
    }

    public boolean isSingle_brand() {
        return single_brand;
    }

    public String getBirthday_default_date() {
        return birthday_default_date;
    }

    public String getBirthday_max_date() {
        return birthday_max_date;
    }

    public String getBirthday_min_date() {
        return birthday_min_date;
    }

    /**
     * Hands out the live list; copy it before editing if other readers must not see the change.
     */
    public List<String> getCheck_read_terms_types() {
        return check_read_terms_types;
    }

    public Integer getMember_verify_resend_seconds() {
        return member_verify_resend_seconds;
    }

    public String getMember_default_security_question() {
        return member_default_security_question;
    }

    public String getMember_forget_password_style() {
        return member_forget_password_style;
    }

    public String getMember_login_third_party_login_section_style() {
        return member_login_third_party_login_section_style;
    }

    public String getMember_portal_third_party_login_section_style() {
        return member_portal_third_party_login_section_style;
    }

    public int getCoupon_activity_redeem_qty_limit() {
        return coupon_activity_redeem_qty_limit;
    }

    public boolean isCoupon_activity_list_point_marquee_click_disable() {
        return coupon_activity_list_point_marquee_click_disable;
    }

    public int getCoupon_activity_countdown_limit() {
        return coupon_activity_countdown_limit;
    }

    public String getCoupon_activity_list_default_view_mode() {
        return coupon_activity_list_default_view_mode;
    }

    public String getCoupon_available_store_list_default_view_mode() {
        return coupon_available_store_list_default_view_mode;
    }

    public String getFeature_image_shadow_settings() {
        return feature_image_shadow_settings;
    }

    public String getFaq_style() {
        return faq_style;
    }

    public String getHome_style() {
        return home_style;
    }

    public String getHome_navigation_bar_type() {
        return home_navigation_bar_type;
    }

    public String getHome_status_bar_style() {
        return home_status_bar_style;
    }

    public String getModal_ad_style() {
        return modal_ad_style;
    }

    public String getHome_ad_page_control_style() {
        return home_ad_page_control_style;
    }

    public String getHome_ad_style() {
        return home_ad_style;
    }

    public boolean isHome_ad_brand_image_hidden() {
        return home_ad_brand_image_hidden;
    }

    public boolean isHome_ad_caption_hidden() {
        return home_ad_caption_hidden;
    }

    public Integer getHome_main_buttons_number_per_row() {
        return home_main_buttons_number_per_row;
    }

    public boolean isMember_home_header_level_hidden() {
        return member_home_header_level_hidden;
    }

    public String getMenu_list_default_view_mode() {
        return menu_list_default_view_mode;
    }

    public String getMenu_list_style() {
        return menu_list_style;
    }

    /**
     * Null by default, so this is the one getter here that returns null even when the file omits
     * its key.
     */
    public Integer getWalkthrough_version() {
        return walkthrough_version;
    }

    public String getMember_card_default_barcode_type() {
        return member_card_default_barcode_type;
    }

    public boolean isMember_card_shake_motion_disabled() {
        return member_card_shake_motion_disabled;
    }

    public boolean isMission_category_hidden() {
        return mission_category_hidden;
    }

    public String getMission_progress_type() {
        return mission_progress_type;
    }

    public boolean isMission_achievements_hidden() {
        return mission_achievements_hidden;
    }

    public boolean isMission_shared_hidden() {
        return mission_shared_hidden;
    }

    public String getBrand_home_link_style() {
        return brand_home_link_style;
    }

    public String getBrand_home_summary_content_mode() {
        return brand_home_summary_content_mode;
    }

    public boolean isBrand_home_contact_hidden() {
        return brand_home_contact_hidden;
    }

    public boolean isBrand_home_coupon_activity_hidden() {
        return brand_home_coupon_activity_hidden;
    }

    public boolean isBrand_home_news_hidden() {
        return brand_home_news_hidden;
    }

    public boolean isBrand_home_point_activity_hidden() {
        return brand_home_point_activity_hidden;
    }

    public boolean isBrand_home_brand_content_hidden() {
        return brand_home_brand_content_hidden;
    }

    public boolean isBrand_home_nearest_store_hidden() {
        return brand_home_nearest_store_hidden;
    }

    public boolean isParallax_image_detail_status_bar_padding_enabled() {
        return parallax_image_detail_status_bar_padding_enabled;
    }

    public String getPoint_activity_list_default_view_mode() {
        return point_activity_list_default_view_mode;
    }

    public int getPoint_activity_countdown_limit() {
        return point_activity_countdown_limit;
    }

    public boolean isPoint_activity_point_view_image_hidden() {
        return point_activity_point_view_image_hidden;
    }

    public String getStore_list_default_view_mode() {
        return store_list_default_view_mode;
    }

    public String getStore_list_image_type() {
        return store_list_image_type;
    }

    public String getStore_detail_style() {
        return store_detail_style;
    }

    public boolean isStore_brand_image_hidden() {
        return store_brand_image_hidden;
    }

    public String getMy_point_detail_bottom_bar_style() {
        return my_point_detail_bottom_bar_style;
    }

    public String getEdm_style() {
        return edm_style;
    }

    public String getNews_list_default_view_mode() {
        return news_list_default_view_mode;
    }

    public boolean isNews_list_category_bar_hidden() {
        return news_list_category_bar_hidden;
    }

    public String getNews_style() {
        return news_style;
    }

    public String getMy_coupon_card_default_barcode_type() {
        return my_coupon_card_default_barcode_type;
    }

    public boolean isMy_coupon_number() {
        return my_coupon_number;
    }

    public boolean isMy_coupon_transfer_hidden() {
        return my_coupon_transfer_hidden;
    }

    public String getSubscription_privilege_available_store_list_default_view_mode() {
        return subscription_privilege_available_store_list_default_view_mode;
    }

    public String getVoucher_available_store_list_default_view_mode() {
        return voucher_available_store_list_default_view_mode;
    }

    public boolean isMy_reward_refund_feature_hidden() {
        return my_reward_refund_feature_hidden;
    }

    public boolean isPoint_view_image_hidden() {
        return point_view_image_hidden;
    }

    public boolean isFixed_font_scale() {
        return fixed_font_scale;
    }

    public boolean isDisable_member_void() {
        return disable_member_void;
    }

    public String getWallettappay_payment_password_retry_times() {
        return wallettappay_payment_password_retry_times;
    }
}
