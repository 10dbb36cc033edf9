package apisetup;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import termconfig.AppNetworkConfig;

/**
 * The name under which the member module's app-create observer sets up the member APIs
 * (MemberAPI, EinvoiceCarrierAPI and the member data ApiClient): the settings are the ones
 * AppNetworkConfig holds. setBaseUrl changes the server URL afterwards, and the clients pick it up
 * once they are reset.
 */
public class ApiSetup extends AppNetworkConfig {

    public static void initialize(String baseUrl, String systemPrefix, String networkReflectClassName, boolean isDebug, SpecialRCListener responseCodeHandler) {
        init(BaseMyApplication.getContext(), baseUrl, networkReflectClassName, isDebug, responseCodeHandler);
    }

    public static void setBaseUrl(String baseUrl) {
        updateConfig(baseUrl);
    }
}
