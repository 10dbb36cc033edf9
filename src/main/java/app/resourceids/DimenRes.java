package app.resourceids;

/**
 * Dimensions of the form fields. They are not final, so any code may reassign them.
 */
public abstract class DimenRes {
    public static int cardCornerRadius = R.dimen.card_corner_radius;
    public static int pickerBottomPadding = R.dimen.picker_bottom_padding;
    public static int pickerLabelWidth = R.dimen.pickerLabelWidth;
    public static int pickerRightPadding = R.dimen.picker_right_padding;
}
