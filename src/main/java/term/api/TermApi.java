/*
 * Lazily creates one shared client for the term endpoints. Each fetch method turns its request
 * into a signed body through the inherited encrypt and subscribes the caller's ApiSubscriber to
 * the matching TermService call.
 */
package term.api;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import termconfig.AppNetworkConfigAPI;

public class TermApi extends AppNetworkConfigAPI {

    /**
     * Volatile with double-checked locking in getInstance, so only one instance is built even if
     * threads race.
     */
    private static volatile TermApi instance = null;
    private TermService service;


    public static TermApi getInstance() {
        if (instance == null) {
            synchronized (TermApi.class) {
                if (instance == null) {
                    instance = new TermApi();
                }
            }
        }
        return instance;
    }

    private TermApi() {
        // The service is built only when a server URL is configured; with an empty URL the field
        // stays null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(TermService.class);
        }
    }

    @Override
    public void resetInstance() {
        // Clearing the static field makes the next getInstance build a new client, which re-reads
        // the server URL.
        instance = null;
    }

    public void fetchBriefTerm(BriefTermBody bean, ApiSubscriber callback) {
        GeneralSignBody newBody = encrypt(bean);
        toSubscribe(service.getBriefTerm(newBody), callback);
    }

    public void fetchMyReadTerm(MyReadTermBody bean, ApiSubscriber callback) {
        GeneralSignBody newBody = encrypt(bean);
        toSubscribe(service.getMyReadTerm(newBody), callback);
    }

    public void fetchReadTerm(ReadTermBody bean, ApiSubscriber callback) {
        GeneralSignBody newBody = encrypt(bean);
        toSubscribe(service.readTerm(newBody), callback);
    }


}
