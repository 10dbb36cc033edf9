package config;

import android.content.Context;

/**
 * Base of the classes that look resources up by name for AppConfigManager. Names are used as
 * they are: this app's resources carry no prefix.
 */
public abstract class AppConfigBase {

    public Context getContext() {
        return AppConfigManager.getInstance().getContext();
    }

    public String getResourcePrefix() {
        return "";
    }

    public String getPrefix() {
        return getResourcePrefix();
    }
}
