package levelres;

import com.ixvovo.mmrmbase.R;

/**
 * String resource ids of the level module. LevelResourceChecker reads every public field of this
 * class through reflection.
 */
public abstract class StringResourceIds {
    /**
     * The network reflect class name handed to the level API's AppInitializer.
     */
    public static int levelApiId = R.string.network_reflect_class;
    public static int levelInfoProviderRoute = R.string.level_info_provider_route;
}
