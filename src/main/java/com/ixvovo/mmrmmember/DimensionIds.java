package com.ixvovo.mmrmmember;

/**
 * Dimension resources of the member profile update forms (margins, paddings, text sizes).
 */
public abstract class DimensionIds {
    public static int horizontalMargin = R.dimen.member_form_item_margin;
    public static int horizontalPadding = R.dimen.member_form_text_padding;
    public static int footerTextSize = R.dimen.member_form_note_text_size;
    public static int buttonTextSize = R.dimen.member_form_button_text_size;
    public static int dividerSpacing = R.dimen.member_form_section_spacing;
}
