/*
 * Collects dimension resource IDs for the coupon activity module as public static ints. Some are
 * fixed values assigned in a static block; the rest are copied from the base module's R.dimen. The
 * redeem result screen resolves spacingLarge and paddingDefault to pixels with
 * getDimensionPixelSize and passes textSizeBody and keyValueTextSize to its form widgets as
 * resource IDs.
 */
package com.ixvovo.mmrmcouponactivity;

public abstract class DimenResourceIds {
  public static int dimenId7f070084;
  public static int dimenId7f070093;
  public static int dimenId7f070094;
  public static int spacingLarge;
  public static int dimenId7f07009f;
  public static int paddingDefault;
  public static int dimenId7f0700af;
  public static int dimenId7f0700b1;
  public static int dimenId7f0700b2;
  public static int dimenId7f0700b3;
  public static int dimenId7f0700b4;
  public static int dimenId7f070113;
  public static int textSizeBody;
  public static int keyValueTextSize;
  public static int dimenId7f070375;
  public static int dimenId7f070377;

  static {
    dimenId7f070084 = 2131165316;
    dimenId7f070093 = 2131165331;
    dimenId7f070094 = 2131165332;
    // Resolved to pixels as the height of the spacer between the transaction-info title and the
    // key-value list.
    spacingLarge = 2131165333;
    dimenId7f07009f = 2131165343;
    // Used as top and bottom padding of each chooser row, with zero left and right padding.
    paddingDefault = 2131165348;
    dimenId7f0700af = 2131165359;
    dimenId7f0700b1 = 2131165361;
    dimenId7f0700b2 = 2131165362;
    dimenId7f0700b3 = 2131165363;
    dimenId7f0700b4 = 2131165364;
    dimenId7f070113 = 2131165459;
    textSizeBody = 2131165462;
    keyValueTextSize = 2131166044;
    dimenId7f070375 = 2131166069;
    dimenId7f070377 = 2131166071;
  }
    /**
     * These initializers run after the static block, in textual order; neither group reads the
     * other.
     */
    public static int maskCornerRadius = com.ixvovo.mmrmbase.R.dimen.coupon_mask_corner_radius;
    public static int maskTextSize = com.ixvovo.mmrmbase.R.dimen.text_size_md;
    public static int largeKeyValueTextSize = com.ixvovo.mmrmbase.R.dimen.key_value_text_size;
    public static int brandLogoSize = com.ixvovo.mmrmbase.R.dimen.coupon_brand_logo_size;
    public static int cardMargin = com.ixvovo.mmrmbase.R.dimen.coupon_card_margin;
    public static int titleMargin = com.ixvovo.mmrmbase.R.dimen.coupon_title_margin;
    public static int couponListDivider = com.ixvovo.mmrmbase.R.dimen.coupon_list_divider;
    public static int titleWidthOffset = com.ixvovo.mmrmbase.R.dimen.coupon_title_width_offset;
    public static int ticketLeftLayoutWidth = com.ixvovo.mmrmbase.R.dimen.ticket_left_layout_width;
    public static int ticketLeftLayoutHeight = com.ixvovo.mmrmbase.R.dimen.ticket_left_layout_height;
}
