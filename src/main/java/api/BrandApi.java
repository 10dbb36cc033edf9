package api;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * A singleton API for brand search and brand information. Context, URL, debug flag and
 * response-code handling all come from MMRMApiClient.
 */
public class BrandApi extends AppNetworkConfigAPI {

    private static volatile BrandApi instance = null;
    private BrandService service;

    public static BrandApi getInstance() {
        if (instance == null) {
            synchronized (BrandApi.class) {
                if (instance == null) {
                    instance = new BrandApi();
                }
            }
        }
        return instance;
    }

    private BrandApi() {
        // The service exists only when a server URL was set before the first getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(BrandService.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void searchBrand(SearchBrandBody body, ApiSubscriber callback) {
        toSubscribe(service.searchBrand(encrypt(body)), callback);
    }

    public void getBrandInformation(BrandInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.getBrandInformation(encrypt(body)), callback);
    }
}
