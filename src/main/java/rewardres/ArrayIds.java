package rewardres;

import com.ixvovo.mmrmbase.R;

/**
 * Array resource ids that RewardResourceChecker hands to its base class: the app's image and string resource lists.
 */
public abstract class ArrayIds {

    public static int imageArrayId = R.array.image_resource;
    public static int stringArrayId = R.array.string_resource;
}
