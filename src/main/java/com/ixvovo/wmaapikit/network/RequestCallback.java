/*
 * Receives a request's outcome from ApiSubscriber: either a success value or failure details,
 * followed by a done signal with a tag.
 */
package com.ixvovo.wmaapikit.network;

public interface RequestCallback<T> {
    void onRequestSuccess(T response);

    void onRequestFailure(boolean isApiError, String code, String message);

    void onRequestDone(String tag);
}
