package res;

/**
 * Dimension ids of the setting home menu. They are not final, so any code may reassign them.
 */
public abstract class Dimens {
    public static int divider_height = R.dimen.setting_divider_height;
    public static int item_vertical_padding = R.dimen.setting_item_vertical_padding;
    public static int item_horizontal_padding = R.dimen.setting_item_horizontal_padding;
    public static int item_title_size = R.dimen.setting_item_title_size;
    public static int page_toolbar_text_size = R.dimen.cms_toolbar_text_size;
}
