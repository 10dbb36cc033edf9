/*
 * Attribute resource ids: two fixed integers and two copied from another generated R class.
 */
package resource.ids;

public abstract class AttrIds {
    public static int attrTintColor = 2130772022;
    public static int attrTextStyle = 2130772023;
    public static int primary = com.ixvovo.mmrmbase.R.attr.colorPrimary;
    public static int secondary = com.ixvovo.mmrmbase.R.attr.colorSecondary;
}
