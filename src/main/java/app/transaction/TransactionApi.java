/*
 * A process-wide singleton client for the transaction endpoints, configured from AppConfig through
 * the Base_API hooks. Construction builds the Retrofit service only if a server URL is set. Each
 * fetch encrypts its body and hands the resulting call to toSubscribe with the caller's
 * subscriber.
 */
package app.transaction;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import apiconfig.AppConfig;

public class TransactionApi extends Base_API {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TransactionApi instance = null;
    private TransactionRetrofitService service;

    private TransactionApi(){
        // With an empty URL the service stays null, so fetch calls need a URL to be present when
        // the instance is first built.
        if(!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(TransactionRetrofitService.class);
        }
    }

    public static TransactionApi getInstance() {
        if (instance == null) {
            synchronized (TransactionApi.class) {
                if (instance == null) {
                    instance = new TransactionApi();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // The next getInstance call builds a new instance, which rereads the server URL.
        instance = null;
    }

    @Override
    protected String getServerUrl() {
        return AppConfig.getServerUrl();
    }

    @Override
    protected Context getContext() {
        return AppConfig.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppConfig.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String rc, String extraRc) {
        // If no listener is registered, special response codes are ignored.
        if(AppConfig.getResponseCodeListener() != null) {
            AppConfig.getResponseCodeListener().onHandleSpecialRC(rc, extraRc);
        }
    }

    public void fetchTransactionDetail(TransactionDetailBody body, ApiSubscriber apiSubscriber) {
        toSubscribe(service.transactionDetail(encrypt(body)), apiSubscriber);
    }

    @Override
    protected boolean isDebug() {
        return AppConfig.isDebug();
    }

    public void fetchTransactionHistory(TransactionHistoryBody body, ApiSubscriber apiSubscriber) {
        toSubscribe(service.transactionHistory(encrypt(body)), apiSubscriber);
    }
}
