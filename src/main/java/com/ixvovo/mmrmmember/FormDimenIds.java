package com.ixvovo.mmrmmember;

/**
 * Dimension resource ids of the forgotten-password and e-invoice carrier forms: the gap between fields, the text
 * padding, the gap between the fields and the note and button, and the note and button text
 * sizes. The fields are not final, so they are read at run time.
 */
public abstract class FormDimenIds {
    public static int formItemMargin = R.dimen.member_form_item_margin;
    public static int formTextPadding = R.dimen.member_form_text_padding;
    public static int formSectionSpacing = R.dimen.member_form_section_spacing;
    public static int noteTextSize = R.dimen.member_form_note_text_size;
    public static int buttonTextSize = R.dimen.member_form_button_text_size;
}
