package com.ixvovo.mmrmpointactivity;

 /**
  * Holds dimension resource ids, not pixel values. Resolve them with getDimensionPixelSize before
  * using them as sizes, as bindObtainPoints does.
  */
 public  abstract class DimenResIds {

    public static int dimenPageMargin = R.dimen.dimen_page_margin;

    public static int dimenListSpacing =  R.dimen.dimen_list_spacing;

    public static int dimenCardPadding = R.dimen.dimen_card_padding;

    public static int dimenItemSpacing = R.dimen.dimen_item_spacing;

    public static int dimenSectionGap = R.dimen.dimen_section_gap;

    public static int dimenIconSize = R.dimen.dimen_icon_size;

    public static int dimenTextPadding = R.dimen.dimen_text_padding;

    public static int dimenNavWidthOffset = R.dimen.dimen_nav_width_offset;

    public static int dimenShadowHeight = R.dimen.dimen_shadow_height;

    public static int dimenKeyValueTextSize = R.dimen.dimen_key_value_text_size;

    public static int dimenTitleSize = R.dimen.dimen_title_size;

    public static int dimenBorderWidth = R.dimen.dimen_border_width;
}
