package app.resourceids;

/**
 * Layouts of the form fields. They are not final, so any code may reassign them.
 */
public abstract class LayoutRes {
    public static int dividerField = R.layout.divider_field;
    public static int textField = R.layout.text_field;
    public static int iconTextField = R.layout.icon_text_field;
    public static int inputField = R.layout.input_field;
    public static int pickerField = R.layout.picker_field;
    public static int cardField = R.layout.card_field;
}
