/*
 * Two public static int fields holding fixed numeric values.
 */
package cynofen;

public abstract class AnimIds {
    public static int res_7f080129 = 2131231017;
    public static int res_7f08012a = 2131231018;
}
