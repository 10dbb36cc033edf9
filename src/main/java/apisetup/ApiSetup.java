package apisetup;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Process-wide settings of the member APIs (MemberAPI and the member data ApiClient): server URL,
 * system prefix, the network reflect class name, the debug flag and the handler of special
 * response codes. Set with initialize at app creation; setBaseUrl changes the server URL
 * afterwards, and the clients pick it up once they are reset.
 */
public class ApiSetup {
    private static String sBaseUrl;
    private static String sSystemPrefix;
    private static String sNetworkReflectClassName;
    private static boolean sIsDebug;
    private static SpecialRCListener sResponseCodeHandler;

    public static void initialize(String baseUrl, String systemPrefix, String networkReflectClassName, boolean isDebug, SpecialRCListener responseCodeHandler) {
        sBaseUrl = baseUrl;
        sSystemPrefix = systemPrefix;
        sNetworkReflectClassName = networkReflectClassName;
        sIsDebug = isDebug;
        sResponseCodeHandler = responseCodeHandler;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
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
