/*
 * Holds two mutable static int ids, each set to a literal number.
 */
package point.popup;

public abstract class AttrIds {
   
    public static int popupStyle = 2130903071;
    public static int popupTheme = 2130903072;
}
