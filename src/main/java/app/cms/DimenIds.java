/*
 * Holds public static int fields that are not final; the first group are literal values and the
 * rest copy R.dimen entries. CmsPageFragment reads several of them through getDimensionPixelSize
 * or passes them as text sizes.
 */
package app.cms;

public abstract class DimenIds {
  public static int dimenOne = 0x7F070065;
  public static int dimenTwo = 0x7F070066;
  /**
   * Subtracted from the screen width when the title is sized to leave room for the brand frame.
   */
  public static int stdPageContentPadding = 0x7F070068;
  public static int dimenFour = 0x7F07007D;
  public static int dimenFive = 0x7F070082;
  /**
   * Read as the gap after each link block title and after each link item.
   */
  public static int dimenSix = 0x7F070093;
  public static int dimenSeven = 0x7F070095;
  public static int dimenEight = 0x7F070096;
  /**
   * Read as the gap inserted before every link block except the first.
   */
  public static int dimenNine = 0x7F07009A;
  public static int dimenTen = 0x7F07009F;
  /**
   * Passed to setTitleSize for link block titles, while dimenTwelve is passed as the key/value
   * text size.
   */
  public static int dimenEleven = 0x7F070116;
  public static int dimenTwelve = 0x7F07035C;
  public static int dimenThirteen = 0x7F070374;
  public static int adTitleMargin = com.ixvovo.mmrmbase.R.dimen.home_ad_title_margin;
  public static int top_title_text_size = com.ixvovo.mmrmbase.R.dimen.home_ad_information_title_text_size;
  public static int bottom_title_text_size = com.ixvovo.mmrmbase.R.dimen.home_ad_information_bottom_title_text_size;
  public static int information_margin_top = com.ixvovo.mmrmbase.R.dimen.home_ad_information_margin_top;
  public static int information_padding_vertical = com.ixvovo.mmrmbase.R.dimen.home_ad_information_padding_vertical;
  public static int centerTextSize = com.ixvovo.mmrmbase.R.dimen.cms_toolbar_text_size;
  public static int contentPadding = com.ixvovo.mmrmbase.R.dimen.cms_toolbar_padding;
  public static int titleTextSize = com.ixvovo.mmrmbase.R.dimen.cms_title_text_size;
  public static int itemSpacing = com.ixvovo.mmrmbase.R.dimen.cms_item_spacing;
  public static int blockSpacing = com.ixvovo.mmrmbase.R.dimen.cms_block_spacing;
  public static int keyValueTextSize = com.ixvovo.mmrmbase.R.dimen.cms_key_value_text_size;
  public static int left_image_size = com.ixvovo.mmrmbase.R.dimen.cms_link_left_image_size;
}
