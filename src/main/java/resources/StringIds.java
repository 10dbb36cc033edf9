package resources;

/**
 * Each field name is its value in hex: 0x7f06002c = 2131099692.
 */
public abstract class StringIds {
    public static int res_7f06002c = 2131099692;
    public static int res_7f06002d = 2131099693;
    public static int res_7f06002e = 2131099694;
    public static int res_7f06002f = 2131099695;
    public static int res_7f060032 = 2131099698;
    public static int res_7f0603b3 = 2131100595;
}
