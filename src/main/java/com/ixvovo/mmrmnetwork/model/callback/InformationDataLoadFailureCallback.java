package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Told when loading information failed, with the request callback's failure arguments.
 */
public interface InformationDataLoadFailureCallback {
    void onLoadFailure(boolean isApiError, String code, String message);
}
