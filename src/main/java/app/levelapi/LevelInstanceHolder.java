package app.levelapi;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The level API as a singleton. Context, URL, debug flag and response-code handling come from
 * AppInitializer; LevelAppCreateObserver resets the instance when the API config changes.
 */
public class LevelInstanceHolder extends AppNetworkConfigAPI {

    private static volatile LevelInstanceHolder instance = null;
    private LevelService service;

    public static LevelInstanceHolder getInstance() {
        if (instance == null) {
            synchronized (LevelInstanceHolder.class) {
                if (instance == null) {
                    instance = new LevelInstanceHolder();
                }
            }
        }
        return instance;
    }

    private LevelInstanceHolder() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(LevelService.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void requestLevelInformation(LevelInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.levelInformation(encrypt(body)), callback);
    }
}
