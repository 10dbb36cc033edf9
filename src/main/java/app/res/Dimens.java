/*
 * Holds two integer resource identifiers, assigned once in a static initializer.
 */
package app.res;

public abstract class Dimens {
    public static int sizeSmall;
    public static int sizeLarge;
    static {
        sizeLarge = 2131099724;
        sizeSmall = 2131099723;
    }

}
