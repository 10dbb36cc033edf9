package levelres;

import com.ixvovo.mmrmbase.R;

/**
 * Layout resource ids of the level module.
 */
public abstract class Layouts {
    public static int memberLevelInformation = R.layout.activity_member_level_information;
}
