package apiconfig;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Process-wide settings of the transaction API: context, server URL, the network reflect class
 * name, the debug flag and the listener of special response codes. Set once with init at app
 * creation; setServerSetting changes the server URL afterwards.
 */
public class AppConfig {
    private static Context sContext;
    private static String sServerUrl;
    private static String sNetworkReflectClassName;
    private static boolean sIsDebug;
    private static SpecialRCListener sResponseCodeListener;

    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean isDebug, SpecialRCListener responseCodeListener) {
        sContext = context.getApplicationContext();
        sServerUrl = serverUrl;
        sNetworkReflectClassName = networkReflectClassName;
        sIsDebug = isDebug;
        sResponseCodeListener = responseCodeListener;
    }

    public static void setServerSetting(String serverUrl) {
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

    public static SpecialRCListener getResponseCodeListener() {
        return sResponseCodeListener;
    }
}
