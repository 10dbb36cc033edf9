package resources;

/**
 * Dimension resource ids. They are not final, so any code may reassign them.
 */
public abstract class DimenIds {
    public static int item_padding_horizontal = R.dimen.item_padding_horizontal;
    public static int item_padding_vertical = R.dimen.item_padding_vertical;
    public static int item_text_size = R.dimen.item_text_size;
    public static int row_padding = R.dimen.row_padding;
    public static int row_text_size = R.dimen.row_text_size;
}
