/*
 * Two fixed int values, then two fields taking colour resource IDs from another package's R class.
 */
package cynofen;

public abstract class BoolIds {
    public static int res_7f0602d0 = 2131100368;
    public static int res_7f0603ef = 2131100655;
    public static int maskColor = com.ixvovo.mmrmbase.R.color.mission_mask_color;
    public static int maskTextColor = com.ixvovo.mmrmbase.R.color.mission_mask_text_color;
}
