/*
 * Names two style resource ids from R as reassignable static fields.
 */
package app.resources;

public abstract class StyleIds {

    public static int styleOne = R.style.MainComponentStyle_Action;
    public static int styleTwo = R.style.Theme_Light;
}
