package res;

import com.ixvovo.mmrmbase.R;

/**
 * Array resource ids that TransactionResourceChecker hands to its base class: the app's image and string resource lists.
 */
public abstract class ArrayRes {

    public static int image_resource_list = R.array.image_resource;
    public static int string_resource_list = R.array.string_resource;
}
