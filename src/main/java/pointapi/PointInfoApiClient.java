package pointapi;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * A singleton API for point information, the member's point history and points due to expire.
 * Context, URL, debug flag and response-code handling all come from AppBootstrap.
 */
public class PointInfoApiClient extends AppNetworkConfigAPI {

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
