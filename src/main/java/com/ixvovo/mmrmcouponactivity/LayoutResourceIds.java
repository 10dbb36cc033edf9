/*
 * Maps layout resources of the coupon activity module to public static int IDs. The first group
 * holds fixed integers set once in a static initializer when the class is first used. The second
 * group copies IDs from the base module's generated R.layout, so those follow that module's
 * resource build. The redeem result screen, for example, returns redeemResultLayout from
 * getContentView as its content layout.
 */
package com.ixvovo.mmrmcouponactivity;

public abstract class LayoutResourceIds {
  public static int layoutId7f0c0054;
  public static int layoutId7f0c0055;
  public static int layoutId7f0c0056;
  public static int resultActivityLayout;
  public static int layoutId7f0c0058;
  public static int layoutId7f0c0059;
  public static int layoutId7f0c005a;
  public static int layoutId7f0c005b;
  public static int layoutId7f0c005c;
  public static int layoutId7f0c005d;
  public static int layoutId7f0c005e;
  public static int layoutId7f0c005f;
  public static int layoutId7f0c0060;
  public static int layoutId7f0c0061;
  public static int layoutId7f0c0062;
  public static int layoutId7f0c0063;
  public static int layoutId7f0c0064;
  public static int layoutId7f0c0065;

  static {
    // These are plain integers rather than R references, so they must match the packaged resource
    // table, or a lookup resolves to a different or missing layout.
    layoutId7f0c0054 = 2131492948;
    layoutId7f0c0055 = 2131492949;
    layoutId7f0c0056 = 2131492950;
    resultActivityLayout = 2131492951;
    layoutId7f0c0058 = 2131492952;
    layoutId7f0c0059 = 2131492953;
    layoutId7f0c005a = 2131492954;
    layoutId7f0c005b = 2131492955;
    layoutId7f0c005c = 2131492956;
    layoutId7f0c005d = 2131492957;
    layoutId7f0c005e = 2131492958;
    layoutId7f0c005f = 2131492959;
    layoutId7f0c0060 = 2131492960;
    layoutId7f0c0061 = 2131492961;
    layoutId7f0c0062 = 2131492962;
    layoutId7f0c0063 = 2131492963;
    layoutId7f0c0064 = 2131492964;
    layoutId7f0c0065 = 2131492965;
  }
    /**
     * Like the static block, these are set once at class initialization and are non-final, so code
     * that reassigns one changes it for every reader.
     */
    public static int activityCouponActivityList = com.ixvovo.mmrmbase.R.layout.activity_coupon_activity_list;
    public static int smallCouponItem = com.ixvovo.mmrmbase.R.layout.item_coupon_activity_small;
    public static int largeCouponItem = com.ixvovo.mmrmbase.R.layout.item_coupon_activity_large;
    public static int aldeTiaContent = com.ixvovo.mmrmbase.R.layout.aldetia_popup_content;
    public static int aldeTiaHeader = com.ixvovo.mmrmbase.R.layout.aldetia_popup_header;
    public static int couponItemLayoutB = com.ixvovo.mmrmbase.R.layout.coupon_item_b;
    public static int activityCouponActivityDetail = com.ixvovo.mmrmbase.R.layout.activity_coupon_activity_detail;
    public static int sectionInfo = com.ixvovo.mmrmbase.R.layout.coupon_activity_section_info;
    public static int sectionPoint = com.ixvovo.mmrmbase.R.layout.coupon_activity_section_point;
    public static int sectionCoupon = com.ixvovo.mmrmbase.R.layout.coupon_activity_section_coupon;
    public static int sectionHtml = com.ixvovo.mmrmbase.R.layout.pointactivity_html_layout;
    public static int activityCouponDetail = com.ixvovo.mmrmbase.R.layout.activity_mycoupon_detail;
    public static int couponDetailTitle = com.ixvovo.mmrmbase.R.layout.coupon_detail_title;
    public static int couponDetailStoreInfo = com.ixvovo.mmrmbase.R.layout.form_couponinfo_store;
    public static int couponDetailHtml = com.ixvovo.mmrmbase.R.layout.form_couponinfo_html;
    /**
     * Returned by CouponRedeemResultActivity.getContentView; resultActivityLayout above is a
     * separate field.
     */
    public static int redeemResultLayout = com.ixvovo.mmrmbase.R.layout.activity_coupon_redeem_result;
}
