/*
 * Gives six button view ids from R ordinal names, in an order that differs from the R names'
 * numbering.
 */
package app.resources;

public abstract class ButtonIds {
    public static int buttonOne = R.id.button10;
    public static int buttonTwo = R.id.button11;
    public static int buttonThree = R.id.button8;
    public static int buttonFour = R.id.button9;
    public static int buttonFive = R.id.button6;
    public static int buttonSix = R.id.button7;
}
