package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Receives the one loaded bean.
 */
public interface SingleInformationDataCallback<T> {
    void onDataLoad(T data);
}
