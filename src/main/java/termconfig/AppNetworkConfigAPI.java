package termconfig;

import android.content.Context;

import com.ixvovo.mmrmnetwork.network.Base_API;

/**
 * Base of the APIs whose settings AppNetworkConfig holds, under whichever name a module's
 * app-create observer set them up: context, server URL, network reflect class name, debug flag
 * and the handler of special response codes.
 */
public abstract class AppNetworkConfigAPI extends Base_API {

    @Override
    protected Context getContext() {
        return AppNetworkConfig.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppNetworkConfig.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return AppNetworkConfig.getServerUrl();
    }

    @Override
    protected void handleResponseCode(String rc, String rm) {
        // The handler is optional. Without one, special response codes are ignored here.
        if (AppNetworkConfig.getResponseCodeHandler() != null) {
            AppNetworkConfig.getResponseCodeHandler().onHandleSpecialRC(rc, rm);
        }
    }

    @Override
    protected boolean isDebug() {
        return AppNetworkConfig.isDebug();
    }
}
