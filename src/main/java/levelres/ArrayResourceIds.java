package levelres;

import com.ixvovo.mmrmbase.R;

/**
 * Array resource id that LevelResourceChecker hands to its base class: the app's string resource
 * list.
 */
public abstract class ArrayResourceIds {

    public static int levelStringResources = R.array.string_resource;
}
