/*
 * View resource ids held as fixed integers; the fields are static but not final, so any code can
 * reassign them at run time.
 */
package resource.ids;

public abstract class ViewIds {
    public static int viewTitle = 2131296463;
    public static int viewHeader = 2131296464;
    public static int viewFooter = 2131296563;
    public static int viewContent = 2131297128;
    public static int viewIcon = 2131297129;
    public static int viewLabel = 2131297130;
    public static int viewButton = 2131297131;
    public static int viewDivider = 2131297134;
    public static int viewContainer = 2131297298;
    public static int viewBadge = 2131297535;
}
