package com.ixvovo.mmrmbase.model.local;

/**
 * An alert for a failed request. apiFailure is the first argument of onRequestFailure: true when
 * the server answered with a failure, false when the request itself failed.
 */
public class RequestErrorMessage extends AlertMessage {

    private boolean apiFailure;

    public RequestErrorMessage(boolean apiFailure, String title, String message) {
        super(title, message);
        this.apiFailure = apiFailure;
    }

    public boolean isApiFailure() {
        return apiFailure;
    }
}
