package bootstrap;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import termconfig.AppNetworkConfig;

/**
 * The name under which the point module's app-create observer sets up its API: the settings
 * (context, server URL, network reflect class name, debug flag, response-code handler) are the
 * ones AppNetworkConfig holds. PointInfoApiClient reads them from here.
 */
public class AppBootstrap extends AppNetworkConfig {

    public static void initialize(Context context, String serverUrl, String networkReflectClassName, boolean isDebug, SpecialRCListener responseCodeHandler) {
        init(context, serverUrl, networkReflectClassName, isDebug, responseCodeHandler);
    }

    /**
     * Takes the server URL of a changed config.
     */
    public static void updateAccessToken(String serverUrl) {
        updateConfig(serverUrl);
    }
}
