/*
 * Layout resource ids held as fixed integers in public static fields.
 */
package resource.ids;

public abstract class LayoutIds {
    public static int layoutMain = 2131493051;
    public static int layoutItem = 2131493207;
    public static int layoutHeader = 2131493208;
}
