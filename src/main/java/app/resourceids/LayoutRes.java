package app.resourceids;

/**
 * Layouts of the form fields. They are not final, so any code may reassign them.
 */
public abstract class LayoutRes {
    public static int dividerField = R.layout.divider_field;
    public static int textField = R.layout.text_field;
}
