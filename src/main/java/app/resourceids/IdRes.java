/*
 * Copies view ids from the generated R class into static int fields when the class first loads;
 * callers look ids up through these names, and because the fields stay assignable, a value changed
 * at runtime is what every later reader gets.
 */
package app.resourceids;

/**
 * View ids of the form field layouts. They are not final, so any code may reassign them.
 */
public abstract class IdRes {
    public static int cardIcon = R.id.cardIcon;
    public static int cardText = R.id.cardText;
    public static int contentLayout = R.id.contentLayout;
    public static int endIcon = R.id.endIcon;
    public static int inputText = R.id.inputText;
    public static int labelText = R.id.labelText;
    public static int line = R.id.line;
    public static int nextIcon = R.id.nextIcon;
    public static int outerFrame = R.id.outerFrame;
    public static int pickerContainer = R.id.pickerContainer;
    public static int pickerValue = R.id.pickerValue;
    public static int rightIcon = R.id.rightIcon;
    public static int spacer = R.id.spacer;
    public static int startIcon = R.id.startIcon;
    public static int titleText = R.id.titleText;
    public static int wholeLayout = R.id.wholeLayout;
}
