/*
 * Two fixed int values, then two fields taking array resource IDs from another package's R class.
 */
package cynofen;

public abstract class AttrIds {
    public static int res_7f030018 = 2130903064;
    public static int res_7f030019 = 2130903065;
    public static int stringResourceArray = com.ixvovo.mmrmbase.R.array.mission_string_resource;
    public static int imageResourceArray = com.ixvovo.mmrmbase.R.array.mission_image_resource;
}
