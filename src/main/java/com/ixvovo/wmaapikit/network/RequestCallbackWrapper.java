package com.ixvovo.wmaapikit.network;

import android.content.Context;

/**
 * The name some callers give ApiSubscriber: it reports a request's results to a RequestCallback
 * while the context is alive.
 */
public class RequestCallbackWrapper<T> extends ApiSubscriber<T> {

    public RequestCallbackWrapper(Context context, RequestCallback<T> callback) {
        super(context, callback);
    }
}
