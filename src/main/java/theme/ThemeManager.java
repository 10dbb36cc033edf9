package theme;

import config.AppConfigManager;

/**
 * AppConfigManager under the name the theme code uses; ThemeManager.getInstance() is the same
 * shared AppConfigManager.
 */
public class ThemeManager extends AppConfigManager {

    private ThemeManager() {
    }
}
