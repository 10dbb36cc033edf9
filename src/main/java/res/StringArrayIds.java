package res;

import com.ixvovo.mmrmbase.R;

/**
 * Array resource id that SettingResourceChecker hands to its base class: the app's string resource
 * list.
 */
public abstract class StringArrayIds {

    public static int stringArray = R.array.string_resource;
}
