/*
 * Holds one mutable static int id, set to a literal number.
 */
package point.popup;

public abstract class ColorIds {
   
    public static int colorPopupBackground = 2131099932;
}
