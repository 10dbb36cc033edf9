package com.ixvovo.mmrmstore;

import android.annotation.SuppressLint;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.List;

/**
 * Feeds store search results into the activity's shared fields. Its pendingRequests key is the
 * getter's class name.
 */
class StoreInfoCallback implements StoreInfoGetterCallback {

    final RecommendStoreActivity activity;

    StoreInfoCallback(RecommendStoreActivity activity) {
        this.activity = activity;
    }
    /**
     * Marks the row checked when it is the preselected store.
     */
    private void addStore(RecommendStoreListData recommendStoreListData) {
        if(recommendStoreListData.getStoreId() == this.activity.selectedStoreId) {
            recommendStoreListData.setChecked(true);
        }
        this.activity.storeList.add(recommendStoreListData);
    }
    @SuppressLint({"CheckResult"})
    public void onFinishLoad() {

        // Removing the key lets onLoadFinished show the stores once nothing else is pending, such
        // as a brand request started in onRequestSuccess.
        this.activity.pendingRequests.remove(this.activity.storeInfoGetter.getClass().getName());
        this.activity.onLoadFinished();
    }

    public void onRequestFailure(final boolean b, final String s) {
        Utility.showRequestFailureDialog(this.activity.mContext, b, s);
        this.activity.setErrorStatus(true);
    }

    private boolean isUnselectedBrand(Integer brandId) {
        return !this.activity.brandIds.contains(brandId);
    }

    @SuppressLint({"CheckResult"})
    public void onRequestSuccess(final List list) {
        this.activity.setErrorStatus(false);
        if (!list.isEmpty()) {
            this.activity.setEmptyStatus(false);
            final List <RecommendStoreListData> filteredStoreList =
                    this.activity.filterStores(this.activity.brandMap, A0.ListStream.of(list).map(obj -> new RecommendStoreListData((StoreInformationBean) obj)).toList()
            );
            // The per-row check runs only when a store is preselected. Otherwise rows are appended
            // unchanged.
            if (this.activity.selectedStoreId != null) {
                A0.ListStream.of(filteredStoreList)
                        .forEach(item -> addStore((RecommendStoreListData) item));
            }
            else {
                this.activity.storeList.addAll(filteredStoreList);
            }
            // Example: with brandIds [1, 2] and stores of brands 1 and 3, this gives [1, 3]. Brand
            // 3 is unknown, so brand information is loaded for [1, 3].
            List brandIds = A0.ListStream.of(this.activity.storeList)
                    .map(item -> ((RecommendStoreListData) item).getBrandId())
                    .distinct()
                    .toList();
            // 若是門市指定brand不在目前選擇的brand裡面時，重撈brand
            if(A0.ListStream.of(brandIds)
                    .anyMatch(item -> isUnselectedBrand((Integer) item))) {
                this.activity.loadBrandInformation(brandIds);
            }
        }
        else {
            // An empty result leaves storeList as reloadStores cleared it.
            this.activity.setEmptyStatus(true);
        }
    }

    public void onStartLoad() {
        this.activity.showProgressDialog();
        // Paired with the removal in onFinishLoad.
        this.activity.pendingRequests.add(this.activity.storeInfoGetter.getClass().getName());
    }
}
