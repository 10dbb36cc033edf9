package apisetup;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import termconfig.AppNetworkConfig;

/**
 * The name under which the my-coupon module's app-create observer sets up its API: the settings
 * (context, server URL, network reflect class name, debug flag, response-code handler) are the
 * ones AppNetworkConfig holds. CouponApiClient reads them from here.
 */
public class MyCouponApiSetup extends AppNetworkConfig {

    public static void setAPIProperties(Context context, String serverUrl, String networkReflectClassName, boolean isDebug, SpecialRCListener responseCodeHandler) {
        init(context, serverUrl, networkReflectClassName, isDebug, responseCodeHandler);
    }

    public static void updateApiProperties(String serverUrl) {
        updateConfig(serverUrl);
    }
}
