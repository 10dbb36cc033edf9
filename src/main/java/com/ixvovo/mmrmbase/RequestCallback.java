/*
 * Callback contract for a request, with start, failure carrying a code and message, success
 * carrying a result, and completion.
 */
package com.ixvovo.mmrmbase;

public interface RequestCallback {

    void onStart();

    void onFailure(boolean isResultError, String code, String message);

    void onSuccess(Object result);

    void onRequestDone();
}
