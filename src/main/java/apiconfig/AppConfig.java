package apiconfig;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import termconfig.AppNetworkConfig;

/**
 * The name under which the transaction module's app-create observer sets up its API (init at app
 * creation, setServerSetting on a config change); the settings themselves are the ones
 * AppNetworkConfig holds, shared with the term and config APIs. TransactionApi reads them here.
 */
public class AppConfig extends AppNetworkConfig {

    public static void setServerSetting(String serverUrl) {
        updateConfig(serverUrl);
    }

    public static SpecialRCListener getResponseCodeListener() {
        return getResponseCodeHandler();
    }
}
