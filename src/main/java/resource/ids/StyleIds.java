/*
 * Style resource ids held as fixed integers in public static fields.
 */
package resource.ids;

public abstract class StyleIds {
    public static int styleDefault = 2131952781;
    public static int styleAccent = 2131952783;
}
