package levelapi;

import termconfig.AppNetworkConfig;

/**
 * The name under which the level module's app-create observer sets up its API (init at app
 * creation, updateApiConfig on a config change); the settings themselves are the ones
 * AppNetworkConfig holds, shared with the term and config APIs. LevelInstanceHolder reads them here.
 */
public class AppInitializer extends AppNetworkConfig {

    public static void updateApiConfig(String serverUrl) {
        updateConfig(serverUrl);
    }
}
