/*
 * Loads store details either straight from store ids or after a coupon, privilege, voucher or
 * plain store search returns matching ids. Each public entry point stores the query level in
 * mQueryInfo, calls onStartLoad and starts its request. A non-empty search result feeds its ids
 * into the private getStoreInformation, which loads them through StoreInfoCache and hands back one
 * bean per id. workList tracks running stages by name, and onFinishLoad fires whenever a stage
 * ends and leaves it empty. Coupon and voucher search results are also cached under their coupon
 * or voucher id.
 */
package com.ixvovo.mmrmstore.helper;

import com.annimon.stream.Stream;

import android.content.Context;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import app.store.cache.CouponStoreCache;
import app.store.cache.StoreInfoCache;
import app.store.cache.VoucherStoreCache;

import storeapi.StoreApiClient;

/**
 * 取得StoreInformationBean的輔助類別
 **/
public class StoreInfoGetter {
    /**
     * Passed to StoreInfoCache and to every ApiSubscriber.
     */
    private Context mContext;

    /**
     * May be null. Each notification checks it, so requests still run without a callback but
     * report nothing.
     */
    private StoreInfoGetterCallback mDataCallback;
    /**
     * Names of running stages: a search callback's class name, or StoreInfoCache's class name for
     * the detail load. Overlapping requests of the same kind add the same string twice, and each
     * remove takes out one copy.
     */
    private List<String> workList = new ArrayList<>();

    /**
     * Shared by all calls and read when the detail load starts, so if a second entry point runs
     * before the first search succeeds, both detail loads use the later query level.
     */
    private String mQueryInfo;

    /**
     * A single instance serves every privilege search; its store ids sit under
     * getData().getStore_ids().
     */
    private RequestCallback mSearchPrivilegeAvailableStoreRequestListener = new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse responseObj) {
            // An empty response reports an empty list at once and starts no detail load.
            if (!responseObj.isEmpty()) {
                getStoreInformation(responseObj.getData().getStore_ids());
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
            // Only the API-error flag and the message are passed on. The error code is dropped.
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, errorMessage);
            }
        }

        @Override
        public void onRequestDone(String requestWorkIdentify) {
            // onFinishLoad follows only if this removal leaves no other stage running.
            workList.remove(requestWorkIdentify);
            updateWorkStatus();
        }
    };

    /**
     * Here getData() is itself the id list; failures pass on only the flag and the message, as in
     * the privilege listener.
     */
    private RequestCallback mSearchStoreRequestListener = new RequestCallback<SearchStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchStoreResponse responseObj) {
            if (!responseObj.isEmpty()) {
                getStoreInformation(responseObj.getData());
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, errorMessage);
            }
        }

        @Override
        public void onRequestDone(String requestWorkIdentify) {
            workList.remove(requestWorkIdentify);
            updateWorkStatus();
        }
    };

    public StoreInfoGetter(Context context) {
        this.mContext = context;
    }

    public void setStoreInfoGetterCallback(StoreInfoGetterCallback dataCallback) {
        this.mDataCallback = dataCallback;
    }

    /**
     * Entry point for known ids: skips searching and goes straight to the cache load with
     * queryInfo. onStartLoad is called here because the private overload does not call it.
     */
    public void getStoreInformation(List<Integer> storeIdList, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;

        // Request started
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        getStoreInformation(storeIdList);
    }

    /**
     * The result keeps the order and length of storeIdList. An id missing from the loaded map
     * yields an empty StoreInformationBean instead of being dropped; for example, ids [3, 7] with
     * only 3 loaded give [bean for 3, new bean]. Duplicate ids give duplicate entries.
     */
    private void getStoreInformation(List<Integer> storeIdList) {
        // The name is added before loadStores so that a callback running during the call still
        // finds it to remove.
        workList.add(StoreInfoCache.getInstance().getClass().getName());

        StoreInfoCache.getInstance().loadStores(
                mContext,
                storeIdList,
                mQueryInfo,
                map -> {
                    List<StoreInformationBean> storeInformationBeanList =
                            Stream.of(storeIdList).map(id -> {
                                StoreInformationBean bean = (StoreInformationBean) map.get(id);
                                return (bean != null) ? bean : new StoreInformationBean();
                            }).toList();

                    if (mDataCallback != null) {
                        mDataCallback.onRequestSuccess(storeInformationBeanList);
                    }

                    // Success and failure both notify first and remove the stage second, so
                    // onFinishLoad comes after the result or the error.
                    workList.remove(StoreInfoCache.getInstance().getClass().getName());
                    updateWorkStatus();
                },
                (isApiError, errorCode, errorMessage) -> {
                    if (mDataCallback != null) {
                        mDataCallback.onRequestFailure(isApiError, errorMessage);
                    }

                    workList.remove(StoreInfoCache.getInstance().getClass().getName());
                    updateWorkStatus();
                });
    }

    /**
     * Uses a per-call callback that captures params, so the response can be cached under this
     * coupon id.
     */
    private void performSearchCouponAvailableStoreRequest(SearchCouponAvailableStoreBody.Params params) {
        SearchCouponAvailableStoreBody body = new SearchCouponAvailableStoreBody(params);
        RequestCallback requestListener = new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse responseObj) {
                // The result is cached before the emptiness check, so empty results are cached
                // too.
                CouponStoreCache.getInstance().putCache(
                        String.valueOf(params.getCoupon_id()),
                        responseObj.getData());

                if (!responseObj.isEmpty()) {
                    getStoreInformation(responseObj.getData().getStore_ids());
                } else {
                    if (mDataCallback != null) {
                        mDataCallback.onRequestSuccess(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.onRequestFailure(isApiError, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String requestWorkIdentify) {
                workList.remove(requestWorkIdentify);
                updateWorkStatus();
            }
        };

        // Request start
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        // Every coupon call registers the same anonymous class name, so overlapping coupon
        // searches share one workList string.
        workList.add(requestListener.getClass().getName());
        StoreApiClient.getInstance().searchCouponAvailableStore(body, new ApiSubscriber(mContext, requestListener));
    }

    /**
     * Reuses the shared privilege listener; unlike the coupon and voucher searches, nothing is
     * cached.
     */
    private void performSearchPrivilegeAvailableStoreRequest(SearchPrivilegeAvailableStoreBody.Params params) {
        SearchPrivilegeAvailableStoreBody body = new SearchPrivilegeAvailableStoreBody(params);

        // Request start
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        workList.add(mSearchPrivilegeAvailableStoreRequestListener.getClass().getName());
        StoreApiClient.getInstance().searchPrivilegeAvailableStore(body, new ApiSubscriber(mContext, mSearchPrivilegeAvailableStoreRequestListener));
    }

    private void performSearchStoreRequest(SearchStoreBody.Params params) {
        SearchStoreBody body = new SearchStoreBody(params);

        // Request start
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        workList.add(mSearchStoreRequestListener.getClass().getName());
        StoreApiClient.getInstance().searchStore(body, new ApiSubscriber(mContext, mSearchStoreRequestListener));
    }

    /**
     * Same flow as the coupon search, with results cached in VoucherStoreCache under the voucher
     * id.
     */
    private void performSearchVoucherAvailableStoreRequest(SearchVoucherAvailableStoreBody.Params params) {
        SearchVoucherAvailableStoreBody body = new SearchVoucherAvailableStoreBody(params);
        RequestCallback requestListener = new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse responseObj) {
                VoucherStoreCache.getInstance().putCache(
                        String.valueOf(params.getVoucher_id()),
                        responseObj.getData());

                if (!responseObj.isEmpty()) {
                    getStoreInformation(responseObj.getData().getStore_ids());
                } else {
                    if (mDataCallback != null) {
                        mDataCallback.onRequestSuccess(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.onRequestFailure(isApiError, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String requestWorkIdentify) {
                workList.remove(requestWorkIdentify);
                updateWorkStatus();
            }
        };

        // Request start
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        workList.add(requestListener.getClass().getName());

        StoreApiClient.getInstance().searchVoucherAvailableStore(body, new ApiSubscriber(mContext, requestListener));
    }

    /**
     * Called only after a removal. With [A, B], removing A waits; removing B then empties the list
     * and fires onFinishLoad, and any later removal from the empty list fires it again.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty()) {
            if (mDataCallback != null) {
                mDataCallback.onFinishLoad();
            }
        }
    }

    /**
     * queryInfo applies to the detail load that follows a non-empty result; each search entry
     * point sets it the same way.
     */
    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody.Params params,
                                           @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchCouponAvailableStoreRequest(params);
    }

    public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody.Params params,
                                              @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchPrivilegeAvailableStoreRequest(params);
    }

    public void searchStore(SearchStoreBody.Params params,
                            @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchStoreRequest(params);
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody.Params params,
                                            @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchVoucherAvailableStoreRequest(params);
    }
}
