package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.List;

/**
 * Receives the stores a store search returns, with start and finish hooks around the request.
 */
public interface StoreInfoGetterCallback {
    void onStartLoad();

    void onFinishLoad();

    void onRequestSuccess(List<StoreInformationBean> storeInformationBeans);

    void onRequestFailure(boolean isApiError, String errorMessage);
}
