package resource;

import config.AppConfigManager;

/**
 * AppConfigManager under the name the resource code uses; ResourceProvider.getInstance() is the
 * same shared AppConfigManager.
 */
public class ResourceProvider extends AppConfigManager {

    private ResourceProvider() {
    }
}
