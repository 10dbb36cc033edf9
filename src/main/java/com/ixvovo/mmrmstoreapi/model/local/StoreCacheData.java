package com.ixvovo.mmrmstoreapi.model.local;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * A cached store and whether it was loaded by an "all" query (full info).
 */
public class StoreCacheData {
    private boolean isFullInfo;
    private StoreInformationBean storeInformationBean;

    public StoreCacheData(boolean isFullInfo, StoreInformationBean storeInformationBean) {
        this.isFullInfo = isFullInfo;
        this.storeInformationBean = storeInformationBean;
    }

    public boolean isFullInfo() {
        return isFullInfo;
    }

    public StoreInformationBean getStoreInformationBean() {
        return storeInformationBean;
    }
}
