/*
 * Declares the ARouter provider for store data. It offers store lookups by one id or an id list
 * together with a shop code, searches for stores available for a coupon, voucher or privilege, and
 * general searches driven by SearchStoreBody.Params. The typed lookups accept nullable result and
 * failure callbacks, while getStoreInformation, searchStore and the WithoutDataCache and
 * WithoutCache methods require a callback. There are four clear methods, named after the store,
 * coupon, voucher and privilege lookups.
 */
package com.ixvovo.mmrmbase.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

public interface BaseStoreProvider extends IProvider {
    void clearStoreInfoCache();
    void clearCouponAvailableStoreCache();
    void clearVoucherAvailableStoreCache();
    void clearPrivilegeAvailableStoreCache();
    /**
     * Shares SearchStoreBody.Params with searchStore but reports through StoreInfoGetterCallback
     * instead of RequestCallback.
     */
    void getStoreInformation(@NonNull SearchStoreBody.Params params, @NonNull StoreInfoGetterCallback callback);
    /**
     * shopCode has no nullness annotation. The storeInformation overloads differ only by one id
     * versus a list, and by whether there is a failure callback.
     */
    void storeInformation(int storeId, String shopCode,
                          @Nullable SingleInformationDataCallback<StoreInformationBean> callback);
    void storeInformation(int storeId, String shopCode,
                          @Nullable SingleInformationDataCallback<StoreInformationBean> callback,
                          @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * The list form needs a non-null list, unlike the nullable lists in the brand and coupon
     * providers, and answers through InformationDataCallback.
     */
    void storeInformation(@NonNull List<Integer> storeIdList, String shopCode,
                          @Nullable InformationDataCallback<StoreInformationBean> callback);
    void storeInformation(@NonNull List<Integer> storeIdList, String shopCode,
                          @Nullable InformationDataCallback<StoreInformationBean> callback,
                          @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * Each available-store search has a form with and a form without a failure callback. Each
     * yields the nested Results type of its own response class through
     * SingleInformationDataCallback.
     */
    void searchCouponAvailableStore(int couponId,
                                    @Nullable SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback);
    void searchCouponAvailableStore(int couponId,
                                    @Nullable SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback,
                                    @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * Keyed by voucherCategoryId, not by a voucher id.
     */
    void searchVoucherAvailableStore(int voucherCategoryId,
                                     @Nullable SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback);
    void searchVoucherAvailableStore(int voucherCategoryId,
                                     @Nullable SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback,
                                     @Nullable InformationDataLoadFailureCallback failureCallback);
    void searchPrivilegeAvailableStore(int privilegeId,
                                       @Nullable SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback);
    void searchPrivilegeAvailableStore(int privilegeId,
                                       @Nullable SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback,
                                       @Nullable InformationDataLoadFailureCallback failureCallback);
    void searchStore(@NonNull SearchStoreBody.Params params, @NonNull RequestCallback callback);
    /**
     * The WithoutDataCache searches take a campaign id for coupons and privileges and a voucher id
     * for vouchers. The typed searches take couponId, voucherCategoryId and privilegeId, so the
     * two kinds of id must be kept apart.
     */
    void searchCouponAvailableStoreWithoutDataCache(int couponCampaignId, @NonNull RequestCallback callback);
    void searchVoucherAvailableStoreWithoutDataCache(int voucherId, @NonNull RequestCallback callback);
    void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeCampaignId, @NonNull RequestCallback callback);
    /**
     * Takes StoreInformationBody.Params instead of an id and a shop code, and needs a non-null
     * RequestCallback.
     */
    void storeInformationWithoutCache(@NonNull StoreInformationBody.Params params, @NonNull RequestCallback callback);
}
