/*
 * Fifty-seven fixed int values and four fields copying view IDs from this package's R class. Every
 * field is public, static and not final, so none is a compile-time constant, and none can serve as
 * a switch case label.
 */
package resources;

public abstract class ViewIds {
    /**
     * The literal values run in ascending order up to the middle of the list and lose that order
     * afterwards; the order has no effect.
     */
    public static int res_7f090255 = 2131296853;
    public static int res_7f090256 = 2131296854;
    public static int res_7f090275 = 2131296885;
    public static int res_7f090293 = 2131296915;
    public static int res_7f0902b8 = 2131296952;
    public static int res_7f0902bd = 2131296957;
    public static int res_7f0902be = 2131296958;
    public static int res_7f0902bf = 2131296959;
    public static int res_7f0902c0 = 2131296960;
    public static int res_7f0902c1 = 2131296961;
    public static int res_7f0902c3 = 2131296963;
    public static int res_7f090321 = 2131297057;
    public static int res_7f090322 = 2131297058;
    public static int res_7f090323 = 2131297059;
    public static int res_7f09032e = 2131297070;
    public static int res_7f09033e = 2131297086;
    public static int res_7f090345 = 2131297093;
    public static int res_7f09037a = 2131297146;
    public static int res_7f090393 = 2131297171;
    public static int res_7f090396 = 2131297174;
    public static int res_7f0903a3 = 2131297187;
    public static int res_7f0903a4 = 2131297188;
    public static int res_7f0903a5 = 2131297189;
    public static int res_7f0903c1 = 2131297217;
    public static int res_7f0903cf = 2131297231;
    /**
     * IdIds also declares res_7f090409 with this value; the two fields are independent, so
     * changing one does not change the other.
     */
    public static int res_7f090409 = 2131297289;
    /**
     * From here, the fixed values alternate between a low run and a high run for several lines.
     */
    public static int res_7f090074 = 2131296372;
    public static int res_7f090418 = 2131297304;
    public static int res_7f090075 = 2131296373;
    public static int res_7f090515 = 2131297557;
    public static int res_7f090076 = 2131296374;
    public static int res_7f090516 = 2131297558;
    public static int res_7f09007b = 2131296379;
    public static int res_7f09051a = 2131297562;
    public static int res_7f0900a2 = 2131296418;
    public static int res_7f090520 = 2131297568;
    public static int res_7f0900ba = 2131296442;
    public static int res_7f0900c1 = 2131296449;
    public static int res_7f0900d2 = 2131296466;
    public static int res_7f0900d4 = 2131296468;
    public static int res_7f0900d6 = 2131296470;
    public static int res_7f0900de = 2131296478;
    public static int res_7f0900e8 = 2131296488;
    public static int res_7f0900e9 = 2131296489;
    public static int res_7f0900ed = 2131296493;
    public static int res_7f0900ee = 2131296494;
    public static int res_7f0900f9 = 2131296505;
    public static int res_7f090142 = 2131296578;
    public static int res_7f09014a = 2131296586;
    public static int res_7f09014b = 2131296587;
    public static int res_7f09014c = 2131296588;
    public static int res_7f09014d = 2131296589;
    public static int res_7f09015e = 2131296606;
    public static int res_7f090160 = 2131296608;
    public static int res_7f090243 = 2131296835;
    public static int res_7f090253 = 2131296851;
    public static int res_7f090254 = 2131296852;

    /**
     * Views looked up by name.
     */
    public static int ll_cancel = R.id.ll_cancel;
    public static int ll_container = R.id.ll_container;
    public static int tv_primary = R.id.tv_primary;
    public static int tv_secondary = R.id.tv_secondary;
}
