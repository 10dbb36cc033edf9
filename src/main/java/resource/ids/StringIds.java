/*
 * String resource ids held as fixed integers in public static fields.
 */
package resource.ids;

public abstract class StringIds {

    public static int stringTitle = 2131887147;
    public static int stringMessage = 2131887153;
}
