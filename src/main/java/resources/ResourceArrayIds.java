package resources;

import com.ixvovo.mmrmbase.R;

/**
 * Array resource ids that MyCouponResourceChecker hands to its base class: the app's image and string resource lists.
 */
public abstract class ResourceArrayIds {

    public static int mycoupon_image_resource_list = R.array.image_resource;
    public static int mycoupon_string_resource_list = R.array.string_resource;
}
