package api;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The member data API (profile, summary, forgotten-password SMS), a singleton. Its settings come
 * from ApiSetup, like MemberAPI's.
 */
public class ApiClient extends AppNetworkConfigAPI {

    private static volatile ApiClient instance = null;
    private MemberDataService service;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        // The service is created only when a server URL is set; a URL set later needs
        // resetInstance and a new getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(MemberDataService.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void getMemberProfile(GetMemberProfileBody body, ApiSubscriber callback) {
        toSubscribe(service.getMemberProfile(encrypt(body)), callback);
    }

    /**
     * isCallHandleResponse false leaves token errors to the subscriber alone, without the
     * response-code handler.
     */
    public void getMemberProfileWithOption(GetMemberProfileBody body, ApiSubscriber callback, boolean isCallHandleResponse) {
        toSubscribe(service.getMemberProfile(encrypt(body)), callback, isCallHandleResponse);
    }

    public void getMemberSummary(MemberSummaryBody body, ApiSubscriber callback) {
        toSubscribe(service.getMemberSummary(encrypt(body)), callback);
    }

    public void getMemberSummary(MemberSummaryBody body, ApiSubscriber callback, boolean isCallHandleResponse) {
        toSubscribe(service.getMemberSummary(encrypt(body)), callback, isCallHandleResponse);
    }

    public void forgetPasswordSMS(ForgetPasswordSMSBody body, ApiSubscriber callback) {
        toSubscribe(service.forgetPasswordSMS(encrypt(body)), callback);
    }
}
