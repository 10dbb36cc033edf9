/*
 * Runs observables of BaseResponse on the IO scheduler, checks each response's rc and delivers
 * results to the subscriber on the Android main thread. The code splits responses into success,
 * token problems and other errors. Token problems go to the subclass's handleResponseCode and are
 * then swallowed as IgnoreException. The class also wires the subclass's context and debug flag
 * into the builder above, and adds the API cache interceptor unless the reflection helper disables
 * it.
 */
package com.ixvovo.mmrmnetwork.network;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.network.cache.APICacheInterceptor;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import okhttp3.OkHttpClient;

public abstract class Base_API extends BaseMMRMRetrofitBuilder {

    public Base_API() {
    }

    /**
     * Same as the three-argument form, with token handling switched on. When getServerUrl is
     * empty, nothing is subscribed and the subscriber receives no callback at all.
     */
    protected <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable, ApiSubscriber subscriber) {
        if (!TextUtils.isEmpty(getServerUrl())) {
            toSubscribe(observable, subscriber, true);
        }
    }

    protected <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable, ApiSubscriber subscriber, boolean isCallHandleResponse) {
        if (!TextUtils.isEmpty(getServerUrl())) {
            observable.subscribeOn(Schedulers.io())
                    .map(tBaseResponse -> {
                        String rc = tBaseResponse.getRc();
                        // In debug, the message carries the detail on a second line: rm Failed and
                        // detail timeout give Failed\ntimeout. Otherwise only rm is used.
                        String msg = isDebug() ?
                                String.format("%s\n%s",
                                        tBaseResponse.getRm(),
                                        tBaseResponse.getRmDetail()) :
                                tBaseResponse.getRm();

                        // Switching on a String needs rc to be non-null. A null code throws
                        // NullPointerException, which reaches the subscriber's error path.
                        switch (rc) {
                            case C01:
                                break;
                            case TOKEN_IS_EXPIRED:
                            case TOKEN_IS_NOT_EXIST: {
                                // This runs in the map step, before observeOn, so
                                // handleResponseCode is called off the main thread. Passing false
                                // skips the call but still ends the stream with IgnoreException.
                                if (isCallHandleResponse) {
                                    handleResponseCode(rc, msg);
                                }
                                throw new IgnoreException();
                            }
                            default: {
                                // Any code other than the three above becomes an ApiException
                                // carrying the code and the chosen message.
                                throw new ApiException(rc, msg);
                            }
                        }
                        return tBaseResponse;
                    })
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }

    }

    protected abstract Context getContext();
    protected abstract boolean isDebug();
    protected abstract void handleResponseCode(String rc, String msg);

    @Override
    protected Context getBaseContext() {
        return getContext();
    }

    @Override
    protected boolean getBaseDebug() {
        return isDebug();
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        OkHttpClient.Builder builder = super.okhttpBuilder();
        try {
            // A fresh helper is created here too. If it cannot be built, the exception is ignored
            // and no cache interceptor is added.
            if(!((BaseNetworkReflectHelper) Class.forName(getNetworkReflectClassName()).newInstance()).isAPICacheDisable()){
                builder.addInterceptor(APICacheInterceptor.getInterceptor());
            }
        } catch (Exception ignored) {
        }
        return builder;
    }
}
