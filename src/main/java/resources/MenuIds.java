/*
 * Three public static int fields holding fixed numeric values.
 */
package resources;

public abstract class MenuIds {
    public static int res_7f0f010f = 2131689743;
    public static int res_7f0f0110 = 2131689744;
    public static int res_7f0f0111 = 2131689745;
}
