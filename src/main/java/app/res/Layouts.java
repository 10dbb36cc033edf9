/*
 * Holds one layout identifier, assigned once in a static initializer.
 */
package app.res;

public abstract class Layouts {
    public static int layoutId;
    static {
        layoutId = 2130968741;
    }
}
