package levelapi;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Process-wide settings of the level API: context, server URL, the network reflect class name,
 * the debug flag and the handler of special response codes. Set once with init at app creation;
 * updateApiConfig changes the server URL afterwards.
 */
public class AppInitializer {
    private static Context sContext;
    private static String sServerUrl;
    private static String sNetworkReflectClassName;
    private static boolean sIsDebug;
    private static SpecialRCListener sResponseCodeHandler;

    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean isDebug, SpecialRCListener responseCodeHandler) {
        sContext = context.getApplicationContext();
        sServerUrl = serverUrl;
        sNetworkReflectClassName = networkReflectClassName;
        sIsDebug = isDebug;
        sResponseCodeHandler = responseCodeHandler;
    }

    public static void updateApiConfig(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getServerUrl() {
        return sServerUrl;
    }

    public static String getNetworkReflectClassName() {
        return sNetworkReflectClassName;
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static SpecialRCListener getResponseCodeHandler() {
        return sResponseCodeHandler;
    }
}
