package com.ixvovo.mmrmstore;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.store.cache.StoreInfoCache;

/**
 * Routes StoreInfoGetter events to the activity and keeps a strong reference to it.
 */
class StoreInfoCallback implements StoreInfoGetterCallback {
    final SimpleStyleStoreDetailActivity activity;

    StoreInfoCallback(SimpleStyleStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(List storeInformationBeans) {
        // The response may hold other stores; the first whose id equals storeId wins, and an empty
        // or non-matching list sets the error state.
        ListStream.of(storeInformationBeans)
                .filter(item -> isStoreMatch((StoreInformationBean) item))
                .findFirst()
                .ifPresentOrElse(
                        item -> onStoreLoaded((StoreInformationBean) item),
                        this::onStoreError);
    }

    @Override
    public void onRequestFailure(boolean b, String s) {
        Utility.showRequestFailureDialog(activity.mContext, b, s);
        activity.setErrorStatus(true);
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
        // The getter's class name marks its load as pending, so checkLoadComplete waits until
        // onFinishLoad removes it.
        activity.pendingLoads.add(activity.storeInfoGetter.getClass().getName());
    }

    @Override
    public void onFinishLoad() {
        StoreInfoCache.getInstance().setCacheFlags(true, true);
        activity.pendingLoads.remove(activity.storeInfoGetter.getClass().getName());
        activity.checkLoadComplete();
    }

    private boolean isStoreMatch(StoreInformationBean storeInformationBean) {
        return storeInformationBean.getStore_id() == activity.storeId;
    }

    private void onStoreLoaded(StoreInformationBean storeInformationBean) {
        activity.setErrorStatus(false);
        activity.storeInfo = storeInformationBean;
        StoreModuleEventHelper.getInstance().openStoreDetail(activity.storeInfo);

        List brandIds = new ArrayList<>();
        brandIds.add(storeInformationBean.getBrand_id());
        // With no provider the brand request is skipped and brandInfoMap stays empty.
        if (activity.getBrandInfoProvider() != null) {
            // Added before the request, so a callback that fires at once still finds the entry to
            // remove.
            activity.pendingLoads.add(activity.getBrandInfoProvider().getClass().getName());
            activity.getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
        }
    }

    private void onStoreError() {
        activity.setErrorStatus(true);
    }

    private void onBrandInfoLoaded(Map brandInfoMap) {
        // Merges into the existing map; entries with the same brand id are replaced.
        activity.brandInfoMap.putAll(brandInfoMap);
        activity.pendingLoads.remove(activity.getBrandInfoProvider().getClass().getName());
        activity.checkLoadComplete();
    }
}
