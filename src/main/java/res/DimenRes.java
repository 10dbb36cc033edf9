package res;

/**
 * Dimensions of the list screens. They are not final, so any code may reassign them.
 */
public abstract class DimenRes {
    public static int formPadding = R.dimen.form_item_padding_vertical;
    public static int formTextSize = R.dimen.form_item_text_size_primary;
    public static int itemTextSize = R.dimen.item_text_size;
    public static int keyValueTextSize = R.dimen.key_value_text_size;
    public static int maskTextSize = R.dimen.text_size_md;
    public static int key_value_text_size = R.dimen.key_value_text_size;
}
