/*
 * Connects an RxJava observer to a RequestCallback. A success value goes to onRequestSuccess, and
 * an error is sorted into API failures, ignored exceptions or other failures. Each success or
 * failure passed to the callback is followed by onRequestDone. The disposable from onSubscribe is
 * kept and registered with RequestDisposableManager under its hash code, and onComplete disposes
 * it and removes that entry. No callback runs when the context is null or is a finishing or
 * destroyed Activity.
 */
package com.ixvovo.wmaapikit.network;

import io.reactivex.Observer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

@SuppressWarnings({"unchecked", "unused"})
public class ApiSubscriber<T> implements Observer<T> {


    private RequestCallback<T> callback;
    // When this is null or empty, onRequestDone receives the callback's class name instead.
    private String doneTag;
    private Context context;
    private Disposable disposable;

    public ApiSubscriber(Context context, RequestCallback<T> callback) {
        this.callback = callback;
        this.context = context;
    }

    // A non-Activity context, such as the application context, never counts as gone. Only an
    // Activity is checked for a finishing or destroyed state.
    private boolean isContextGone(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }

        return false;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        // Keyed by the disposable's hash code, which is the same key onComplete later uses to
        // cancel it.
        RequestDisposableManager.getInstance().addDisposable(disposable.hashCode(), disposable);
    }

    @Override
    public void onNext(T result) {
        // Results that arrive after the screen is gone are dropped without any callback.
        if (isContextGone(context)) {
            return;
        }
        if (callback != null) {
            callback.onRequestSuccess(result);
            if (!TextUtils.isEmpty(doneTag)) {
                callback.onRequestDone(doneTag);
            } else {
                callback.onRequestDone(callback.getClass().getName());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isContextGone(context)) {
            return;
        }
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            String failureCode = apiException.getCode();
            String failureMsg = apiException.getMessage();
            if (callback != null) {
                // true marks an API error that carries its own code and message.
                callback.onRequestFailure(true, failureCode, failureMsg);
                if (!TextUtils.isEmpty(doneTag)) {
                    callback.onRequestDone(doneTag);
                } else {
                    callback.onRequestDone(callback.getClass().getName());
                }
            }
        } else if (e instanceof IgnoreException) {
            // don't handle
        } else {
            // Non-API errors get the HTTP status for an HttpException, "700" for a socket timeout,
            // and an empty code otherwise. For example, a 404 response gives code "404" with
            // isApiError false.
            String failureCode = "";
            if (e instanceof HttpException) {
                HttpException error = (HttpException) e;
                failureCode = String.valueOf(error.code());
            }
            if (e instanceof SocketTimeoutException) {
                failureCode = "700";
            }
            String failureMsg = e.getMessage();
            if (callback != null) {
                callback.onRequestFailure(false, failureCode, failureMsg);
                if (!TextUtils.isEmpty(doneTag)) {
                    callback.onRequestDone(doneTag);
                } else {
                    callback.onRequestDone(callback.getClass().getName());
                }
            }
        }
    }

    @Override
    public void onComplete() {
        dispose();
        // Runs after dispose(), so the manager finds the entry already disposed and only removes
        // it from its map.
        RequestDisposableManager.getInstance().cancel(disposable.hashCode());
    }
}
