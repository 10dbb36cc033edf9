package res;

import com.ixvovo.mmrmbase.R;

/**
 * Array resource ids that BrandResourceChecker hands to its base class: the app's image and string resource lists.
 */
public abstract class ResourceArrayIds {

    public static int imageResourceArray = R.array.image_resource;
    public static int stringResourceArray = R.array.string_resource;
}
