package app.res;

/**
 * Ids of views inside a bottom sheet dialog. They are not final, so any code may reassign them.
 */
public abstract class BottomSheetIds {
    public static int sheet_frame = R.id.design_bottom_sheet;
}
