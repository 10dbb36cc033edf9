package app.levelapi;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import levelapi.AppInitializer;

/**
 * The level API as a singleton. Context, URL, debug flag and response-code handling come from
 * AppInitializer; LevelAppCreateObserver resets the instance when the API config changes.
 */
public class LevelInstanceHolder extends Base_API {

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
    protected Context getContext() {
        return AppInitializer.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppInitializer.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return AppInitializer.getServerUrl();
    }

    @Override
    protected void handleResponseCode(String rc, String rm) {
        if (AppInitializer.getResponseCodeHandler() != null) {
            AppInitializer.getResponseCodeHandler().onHandleSpecialRC(rc, rm);
        }
    }

    @Override
    protected boolean isDebug() {
        return AppInitializer.isDebug();
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void requestLevelInformation(LevelInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.levelInformation(encrypt(body)), callback);
    }
}
