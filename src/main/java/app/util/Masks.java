/*
 * Returns the same fixed placeholder string for any value, including null.
 */
package app.util;

public abstract class Masks {

    public static Object mask(Object value) {
        return "#####";
    }
}
