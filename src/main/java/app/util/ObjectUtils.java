/*
 * Returns value1 if it is not null, else value2, which may itself be null.
 */
package app.util;

public abstract class ObjectUtils {

    public static <T> T firstNonNull(T value1, T value2) {
        if (value1 == null) {
            return value2;
        } else {
            return value1;
        }
    }
}
