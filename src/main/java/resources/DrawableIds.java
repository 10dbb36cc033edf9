/*
 * Twenty-one fixed int values and one field, app_id, which holds a string resource ID from this
 * package's R class.
 */
package resources;

public abstract class DrawableIds {
    /**
     * These are literal numbers, not read from any R class, so they do not follow changes to one.
     */
    public static int res_7f120022 = 2131886114;
    public static int res_7f120114 = 2131886356;
    public static int res_7f12019f = 2131886495;
    public static int res_7f1201b8 = 2131886520;
    public static int res_7f1201c6 = 2131886534;
    public static int res_7f1201cf = 2131886543;
    public static int res_7f1201d7 = 2131886551;
    public static int res_7f1201d8 = 2131886552;
    public static int res_7f12030c = 2131886860;
    public static int res_7f12030f = 2131886863;
    public static int res_7f120311 = 2131886865;
    public static int res_7f120312 = 2131886866;
    public static int res_7f120313 = 2131886867;
    public static int res_7f120314 = 2131886868;
    public static int res_7f1203af = 2131887023;
    public static int res_7f120492 = 2131887250;
    public static int res_7f1204a8 = 2131887272;
    public static int res_7f1204be = 2131887294;
    public static int res_7f120587 = 2131887495;
    public static int res_7f120588 = 2131887496;
    public static int res_7f12058a = 2131887498;
    /**
     * Read from R.string.app_id when the class is first initialised.
     */
    public static int app_id = R.string.app_id;
}
