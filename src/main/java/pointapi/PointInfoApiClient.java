package pointapi;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import bootstrap.AppBootstrap;

/**
 * A singleton API for point information, the member's point history and points due to expire.
 * Context, URL, debug flag and response-code handling all come from AppBootstrap.
 */
public class PointInfoApiClient extends Base_API {

    private static volatile PointInfoApiClient instance = null;
    private PointInfoService service;

    public static PointInfoApiClient getInstance() {
        if (instance == null) {
            synchronized (PointInfoApiClient.class) {
                if (instance == null) {
                    instance = new PointInfoApiClient();
                }
            }
        }
        return instance;
    }

    private PointInfoApiClient() {
        // The service exists only when a server URL was set before the first getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(PointInfoService.class);
        }
    }

    @Override
    protected Context getContext() {
        return AppBootstrap.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppBootstrap.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return AppBootstrap.getServerUrl();
    }

    @Override
    protected void handleResponseCode(String rc, String rs) {
        if (AppBootstrap.getResponseCodeHandler() != null) {
            AppBootstrap.getResponseCodeHandler().onHandleSpecialRC(rc, rs);
        }
    }

    @Override
    protected boolean isDebug() {
        return AppBootstrap.isDebug();
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void requestPointInformation(PointInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.getPointInformation(encrypt(body)), callback);
    }

    public void requestExternalPointInformation(ExternalPointInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.getExternalPointInformation(encrypt(body)), callback);
    }

    public void requestPointHistory(PointHistoryBody body, ApiSubscriber callback) {
        toSubscribe(service.getPointHistory(encrypt(body)), callback);
    }

    public void requestPointDueToExpire(PointDueToExpireBody body, ApiSubscriber callback) {
        toSubscribe(service.getPointDueToExpire(encrypt(body)), callback);
    }
}
