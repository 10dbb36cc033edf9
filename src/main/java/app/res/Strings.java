/*
 * Holds one string identifier, assigned once in a static initializer.
 */
package app.res;

public abstract class Strings {
    public static int stringId;
    static {
        stringId = 2131951916;
    }
}
