package com.ixvovo.mmrmmember;

/**
 * Dimension resource ids of the registration mobile update form: the button's paddings and text
 * size, and the spacer between the form rows. The fields are not final, so they are read at run
 * time.
 */
public abstract class DimenIds {
    public static int buttonHorizontalPadding = R.dimen.member_button_horizontal_padding;
    public static int buttonVerticalPadding = R.dimen.member_button_vertical_padding;
    public static int buttonTextSize = R.dimen.member_form_button_text_size;
    public static int formSpacerHeight = R.dimen.member_form_item_margin;
    public static int noteHorizontalPadding = R.dimen.member_form_text_padding;
    public static int noteTextSize = R.dimen.member_form_note_text_size;
}
