package configapi;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The config API as a singleton. Context, URL, debug flag and response-code handling come from
 * AppNetworkConfig, like TermApi.
 */
public class ConfigCacheSingleton extends AppNetworkConfigAPI {

    private static volatile ConfigCacheSingleton instance = null;
    private ConfigService service;

    public static ConfigCacheSingleton getInstance() {
        if (instance == null) {
            synchronized (ConfigCacheSingleton.class) {
                if (instance == null) {
                    instance = new ConfigCacheSingleton();
                }
            }
        }
        return instance;
    }

    private ConfigCacheSingleton() {
        // As in TermApi, the service exists only if a server URL was set before the first
        // getInstance; resetInstance lets the next getInstance build it again.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(ConfigService.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void fetchBriefConfig(BriefConfigBody body, ApiSubscriber callback) {
        GeneralSignBody newBody = encrypt(body);
        toSubscribe(service.getBriefConfig(newBody), callback);
    }

    public void briefCopywritingConfig(BriefCopywritingConfigBody body, ApiSubscriber callback) {
        GeneralSignBody newBody = encrypt(body);
        toSubscribe(service.getBriefCopywritingConfig(newBody), callback);
    }
}
