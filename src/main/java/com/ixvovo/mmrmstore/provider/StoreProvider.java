/*
 * Serves store lookups to other modules through an ARouter route, as a thin layer over four cache
 * singletons (coupon, privilege, voucher, store info) and StoreApiClient. init must run first,
 * because it stores the Context that every load and request passes on. Cached methods key entries
 * by the id converted to a String and leave loading and failure reporting to the cache.
 * WithoutDataCache and WithoutCache methods call the API directly through an ApiSubscriber; the
 * coupon and voucher ones also write successful results back into their caches.
 */
package com.ixvovo.mmrmstore.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

import app.store.cache.CouponStoreCache;
import app.store.cache.PrivilegeStoreCache;
import app.store.cache.StoreInfoCache;
import app.store.cache.VoucherStoreCache;

import storeapi.StoreApiClient;

/**
 * Registered under this route path so callers obtain the provider through ARouter by path rather
 * than by class.
 */
@Route(path = "/store/StoreProvider")
public class StoreProvider implements BaseStoreProvider {

    /**
     * Context handed to every cache load, StoreInfoGetter and ApiSubscriber; it is null until init
     * runs.
     */
    private Context mContext;

    /**
     * Each clear method empties exactly one cache singleton; the other caches keep their entries.
     */
    @Override
    public void clearCouponAvailableStoreCache() {
        CouponStoreCache.getInstance().clearCache();
    }

    @Override
    public void clearPrivilegeAvailableStoreCache() {
        PrivilegeStoreCache.getInstance().clearCache();
    }

    @Override
    public void clearStoreInfoCache() {
        StoreInfoCache.getInstance().clearCache();
    }

    @Override
    public void clearVoucherAvailableStoreCache() {
        VoucherStoreCache.getInstance().clearCache();
    }

    /**
     * Builds a new StoreInfoGetter on each call, so lookups share no state. The search starts with
     * the literal "summary" as its second argument, and the callback is attached afterwards.
     */
    @Override
    public void getStoreInformation(SearchStoreBody.Params searchStoreParams, StoreInfoGetterCallback callback) {
        StoreInfoGetter storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.searchStore(searchStoreParams, "summary");
        storeInfoGetter.setStoreInfoGetterCallback(callback);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Same as the three-argument overload, but with a null failure callback, so failure handling
     * is left to the cache.
     */
    @Override
    public void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback) {
        CouponStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(couponId), callback, null);
    }

    @Override
    public void searchCouponAvailableStore(int couponId,
                                           SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback,
                                           InformationDataLoadFailureCallback callbackFailure) {
        CouponStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(couponId), callback, callbackFailure);
    }

    /**
     * Skips the cached load but still refreshes CouponStoreCache on success, under the same String
     * key the cached methods use; for example, coupon id 42 is stored as "42". The cache is
     * updated even when requestListener is null.
     */
    @Override
    public void searchCouponAvailableStoreWithoutDataCache(int couponId,
                                                           RequestCallback requestListener) {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);

        StoreApiClient.getInstance().searchCouponAvailableStore(new SearchCouponAvailableStoreBody(params), new ApiSubscriber(mContext, new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse response) {
                // The cache is written before the listener runs, so a listener that reads the
                // cache sees the new data.
                CouponStoreCache.getInstance().putCache(String.valueOf(couponId), response.getData());

                if (requestListener != null) {
                    requestListener.onRequestSuccess(response);
                }
            }

            @Override
            public void onRequestDone(String tag) {
                if (requestListener != null) {
                    // The received tag is not forwarded; the listener receives its own
                    // class name instead.
                    requestListener.onRequestDone(requestListener.getClass().getName());
                }
            }

            // Failures are only forwarded; any existing cache entry for this coupon is left as it
            // was.
            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                if (requestListener != null) {
                    requestListener.onRequestFailure(isApiError, code, message);
                }
            }
        }));
    }

    /**
     * Calls load rather than loadWithFailure, unlike the single-callback coupon and voucher
     * overloads.
     */
    @Override
    public void searchPrivilegeAvailableStore(int privilegeId,
                                              SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback) {
        PrivilegeStoreCache.getInstance().load(mContext, String.valueOf(privilegeId), callback);
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId,
                                              SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback,
                                              InformationDataLoadFailureCallback callbackFailure) {
        PrivilegeStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(privilegeId), callback, callbackFailure);
    }

    /**
     * Unlike the coupon and voucher variants, the response goes straight to requestCallback
     * through ApiSubscriber and is not written into PrivilegeStoreCache.
     */
    @Override
    public void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId, RequestCallback requestCallback) {
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(privilegeId);
        StoreApiClient.getInstance().searchPrivilegeAvailableStore(new SearchPrivilegeAvailableStoreBody(params), new ApiSubscriber(mContext, requestCallback));
    }

    /**
     * No cache is involved here: the params are wrapped in a SearchStoreBody, and the listener
     * receives the response as the API returns it.
     */
    @Override
    public void searchStore(SearchStoreBody.Params searchStoreParams, RequestCallback requestListener) {
        StoreApiClient.getInstance().searchStore(new SearchStoreBody(searchStoreParams), new ApiSubscriber(mContext, requestListener));
    }

    /**
     * Passes a null failure callback, matching the single-callback coupon overload.
     */
    @Override
    public void searchVoucherAvailableStore(int voucherId,
                                            SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback) {
        VoucherStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(voucherId), callback, null);
    }

    @Override
    public void searchVoucherAvailableStore(int voucherId,
                                            SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback,
                                            InformationDataLoadFailureCallback callbackFailure) {
        VoucherStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(voucherId), callback, callbackFailure);
    }

    /**
     * Follows the coupon variant's flow. On success the data goes into VoucherStoreCache under
     * String.valueOf(voucherId) before the listener is told; failures pass through without
     * touching the cache.
     */
    @Override
    public void searchVoucherAvailableStoreWithoutDataCache(int voucherId, RequestCallback requestListener) {
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(voucherId);

        StoreApiClient.getInstance().searchVoucherAvailableStore(new SearchVoucherAvailableStoreBody(params), new ApiSubscriber(mContext, new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse response) {
                VoucherStoreCache.getInstance().putCache(String.valueOf(voucherId), response.getData());

                if (requestListener != null) {
                    requestListener.onRequestSuccess(response);
                }
            }

            @Override
            public void onRequestDone(String tag) {
                // As in the coupon variant, the listener receives its own class name as the tag.
                if (requestListener != null) {
                    requestListener.onRequestDone(requestListener.getClass().getName());
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                if (requestListener != null) {
                    requestListener.onRequestFailure(isApiError, code, message);
                }
            }
        }));
    }

    /**
     * Single-store lookup in StoreInfoCache by store id and language code. The next overload adds
     * a failure callback.
     */
    @Override
    public void storeInformation(int storeId, String languageCode,
                                 SingleInformationDataCallback<StoreInformationBean> callback) {
        StoreInfoCache.getInstance().loadStore(mContext, storeId, languageCode, callback);
    }

    @Override
    public void storeInformation(int storeId, String languageCode, SingleInformationDataCallback<StoreInformationBean> callback,
                                 InformationDataLoadFailureCallback callbackFailure) {
        StoreInfoCache.getInstance().loadStoreWithFailure(mContext, storeId, languageCode, callback, callbackFailure);
    }

    /**
     * List form: requests several store ids in one call and reports through
     * InformationDataCallback instead of SingleInformationDataCallback.
     */
    @Override
    public void storeInformation(List<Integer> storeIds, String languageCode,
                                 InformationDataCallback<StoreInformationBean> callback) {
        StoreInfoCache.getInstance().loadStores(mContext, storeIds, languageCode, callback);
    }

    @Override
    public void storeInformation(List<Integer> storeIds, String languageCode, InformationDataCallback<StoreInformationBean> callback,
                                 InformationDataLoadFailureCallback callbackFailure) {
        StoreInfoCache.getInstance().loadStores(mContext, storeIds, languageCode, callback, callbackFailure);
    }

    /**
     * Direct API request that neither reads nor writes StoreInfoCache, so cached entries for the
     * store are not refreshed by it.
     */
    @Override
    public void storeInformationWithoutCache(StoreInformationBody.Params storeInformationBody, RequestCallback requestListener) {
        StoreApiClient.getInstance().getStoreInformation(new StoreInformationBody(storeInformationBody), new ApiSubscriber(mContext, requestListener));
    }
}
