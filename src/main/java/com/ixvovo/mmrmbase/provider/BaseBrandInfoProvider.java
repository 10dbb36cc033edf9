/*
 * Declares the ARouter provider contract for brand data, so callers get an implementation through
 * ARouter rather than from a concrete class. Every method returns nothing and reports through a
 * callback. Lookups come as overloads that differ by a single brand id or an id list, an optional
 * forceRefresh flag and an optional failure callback. A cache-clear method, a brand-code lookup
 * and a plain searchBrand with a RequestCallback sit beside the typed lookups.
 */
package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

public interface BaseBrandInfoProvider extends IProvider {
    void clearBrandInfoCache();
    /**
     * There are two searchBrandWithInformation overloads, one taking a Context and the other a
     * brandCode String. Both require forceRefresh and accept nullable callbacks.
     */
    void searchBrandWithInformation(@NonNull Context context, boolean forceRefresh,
                                    @Nullable InformationListDataCallback<BrandInformationBean> callback,
                                    @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * The shorter overloads leave out forceRefresh and/or the failure callback. The callbacks are
     * nullable, so the contract allows a lookup with no listener.
     */
    void getBrandInformation(int brandId,
                             @Nullable SingleInformationDataCallback<BrandInformationBean> callback);
    void getBrandInformation(int brandId, boolean forceRefresh,
                             @Nullable SingleInformationDataCallback<BrandInformationBean> callback);
    void getBrandInformation(int brandId, boolean forceRefresh,
                             @Nullable SingleInformationDataCallback<BrandInformationBean> callback,
                             @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * The list forms take a nullable id list and report through InformationDataCallback instead of
     * SingleInformationDataCallback.
     */
    void getBrandInformation(@Nullable List<Integer> brandIdList,
                             @Nullable InformationDataCallback<BrandInformationBean> callback);
    void getBrandInformation(@Nullable List<Integer> brandIdList, boolean forceRefresh,
                             @Nullable InformationDataCallback<BrandInformationBean> callback);
    void getBrandInformation(@Nullable List<Integer> brandIdList, boolean forceRefresh,
                             @Nullable InformationDataCallback<BrandInformationBean> callback,
                             @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * Brand codes are Strings, unlike the int ids of getBrandInformation, and have their own
     * BrandCodeInfoDataCallback.
     */
    void getBrandInformationFromBrandCode(@Nullable List<String> brandCodeList, @Nullable BrandCodeInfoDataCallback callback);
    /**
     * Unlike the typed lookups, its callback is required.
     */
    void searchBrand(@NonNull RequestCallback callback);
    void searchBrandWithInformation(@NonNull String brandCode, boolean forceRefresh,
                                    @Nullable InformationListDataCallback<BrandInformationBean> callback,
                                    @Nullable InformationDataLoadFailureCallback failureCallback);
}
