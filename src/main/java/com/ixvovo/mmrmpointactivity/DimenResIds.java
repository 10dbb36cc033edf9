/*
 * Groups dimension resource ids from the base module's R class for the point activity screen. The
 * fields hold resource ids, not pixel sizes, so they are resolved through Resources, as
 * getDimensionPixelSize does in the activity, or passed on as ids.
 */
package com.ixvovo.mmrmpointactivity;

import com.ixvovo.mmrmbase.R;

 public  abstract class DimenResIds {

    public static int dimenPageMargin = R.dimen.pointactivity_page_margin;

    public static int dimenListSpacing =  R.dimen.pointactivity_list_spacing;

    public static int dimenCardPadding = R.dimen.pointactivity_card_padding;

    public static int dimenItemSpacing = R.dimen.pointactivity_item_spacing;

    public static int dimenSectionGap = R.dimen.pointactivity_section_gap;

    public static int dimenIconSize = R.dimen.pointactivity_icon_size;

    public static int dimenTextPadding = R.dimen.pointactivity_text_padding;

    /**
     * Subtracted together with the brand container's right margin from the screen width to size
     * the title when the brand logo is shown.
     */
    public static int dimenNavWidthOffset = R.dimen.pointactivity_nav_width_offset;

    public static int dimenShadowHeight = R.dimen.pointactivity_shadow_height;

    public static int dimenKeyValueTextSize = R.dimen.pointactivity_key_value_text_size;

    public static int dimenTitleSize = R.dimen.pointactivity_title_size;

    public static int dimenBorderWidth = R.dimen.pointactivity_border_width;
}
