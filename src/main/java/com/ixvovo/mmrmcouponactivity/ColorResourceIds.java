/*
 * Holds color resource IDs as public static ints: four fixed values set in a static block and
 * three read from the base module's R.color. The redeem result screen reads textColorPrimary for
 * its chooser rows.
 */
package com.ixvovo.mmrmcouponactivity;

public abstract class ColorResourceIds {
  public static int colorId7f06011c;
  public static int textColorPrimary;
  public static int colorId7f0602d0;
  public static int colorId7f0603ef;

  static {
    colorId7f06011c = 2131099932;
    textColorPrimary = 2131099990;
    colorId7f0602d0 = 2131100368;
    colorId7f0603ef = 2131100655;
  }
    public static int maskColor = com.ixvovo.mmrmbase.R.color.coupon_mask;
    public static int maskTextColor = com.ixvovo.mmrmbase.R.color.mask_text;
    public static int statusBarDefault = com.ixvovo.mmrmbase.R.color.main11;
}
