/*
 * Declares the Retrofit endpoints StoreApiClient calls. Each method posts one GeneralSignBody as
 * the request body and returns an RxJava Observable of that endpoint's response model, which the
 * client subscribes through toSubscribe.
 */
package storeapi;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths are relative to the configured server URL. Each endpoint posts only the signed body built
 * by StoreApiClient.
 */
public interface StoreService {

    /**
     * A relative path without a leading slash is resolved against the base URL, so any path
     * segment the configured server URL ends with stays in front of "store/".
     */
    @POST("store/search_store")
    Observable<SearchStoreResponse> searchStore(@Body GeneralSignBody signBody);

    @POST("store/store_information")
    Observable<StoreInformationResponse> getStoreInformation(@Body GeneralSignBody signBody);

    @POST("store/search_coupon_available_store")
    Observable<SearchCouponAvailableStoreResponse> searchCouponAvailableStore(@Body GeneralSignBody signBody);

    @POST("store/search_privilege_available_store")
    Observable<SearchPrivilegeAvailableStoreResponse> searchPrivilegeAvailableStore(@Body GeneralSignBody signBody);

    @POST("store/search_voucher_available_store")
    Observable<SearchVoucherAvailableStoreResponse> searchVoucherAvailableStore(@Body GeneralSignBody signBody);
}
