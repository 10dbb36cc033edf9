/*
 * Answers brand-information requests by brand code as a single shared instance, serving them from
 * an in-memory map when every requested code is already cached and otherwise loading over the
 * network in two steps. loadBrandInfoDetailed removes duplicate codes, checks brandInfoMap, and on
 * a miss starts a brand search; the ids that search returns are then sent to the information call.
 * BrandInfoResponseHandler writes the returned beans into brandInfoMap, which is package-visible
 * so it can, and then reports to the callbacks. A BrandInfoLoadRequest carries the requested codes
 * and both callbacks through this asynchronous chain.
 */
package app.brand.cache;

import stream.ListStream;

import api.BrandApi;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BrandInfoCache
{
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    private static volatile BrandInfoCache instance;

    /**
     * Keyed by brand code string; filled by BrandInfoResponseHandler after each successful
     * information call.
     */
    Map brandInfoMap = new HashMap<>();

    /**
     * When false, loadBrandInfoDetailed skips the map and always goes to the network if that is
     * enabled.
     */
    private boolean cacheEnabled = true;

    /**
     * When false, any request the cache cannot answer in full ends with neither callback being
     * called.
     */
    private boolean networkEnabled = true;

    private BrandInfoCache()
    {

    }

    /**
     * Only the first call takes the lock; once the instance exists, later calls return it from the
     * unsynchronized check.
     */
    public static BrandInfoCache getInstance()
    {
        if (instance == null)
        {
            synchronized (BrandInfoCache.class)
            {
                if (instance == null)
                {
                    instance = new BrandInfoCache();
                }
            }
        }
        return instance;
    }

    public void loadBrandInfo(Context context, List brandCodes, BrandCodeInfoDataCallback callback)
    {
        // Passes no failure callback, so a failed request through this entry point is not reported
        // to the caller.
        loadBrandInfoDetailed(context, brandCodes, false, callback, null);
    }

    public void loadBrandInfoDetailed(
            Context context,
            List brandCodes,
            boolean fullInfo,
            BrandCodeInfoDataCallback callback,
            InformationDataLoadFailureCallback failureCallback
    )
    {
        // Duplicates collapse, so ["A","B","A"] becomes {A,B} and is served from cache once both A
        // and B are present; a null list throws in the HashSet constructor.
        Set brandIds = new HashSet(brandCodes);
        Map result = new HashMap();

        if (cacheEnabled)
        {
            ListStream.of(brandIds)
                      .forEach((brandCode) -> fillFromCache(result, (String)brandCode));

            // Only a complete hit answers from cache: with {A,B} requested and only A cached, the
            // partial result is dropped and both codes go to the network.
            if (result.size() == brandIds.size())
            {
                callback.onDataLoad(result);

                return;
            }

            // Reached after a partial miss with the network off, so the caller gets no callback at
            // all.
            if (!networkEnabled)
                return;
        }
        else if (!networkEnabled)
            return;

        BrandInfoLoadRequest request = new BrandInfoLoadRequest();
        request.setBrandCodes(brandIds);
        request.setCallback(callback);
        request.setFailureCallback(failureCallback);

        // The request object carries the callbacks because the results arrive later on the network
        // callbacks, not as return values.
        searchBrandIds(context, fullInfo, request);
    }

    private void fillFromCache(Map result, String brandCode)
    {
        // String.valueOf on a String returns the same text, so the lookup key is the code as
        // given.
        BrandInformationBean cachedBrandInfo = (BrandInformationBean)brandInfoMap.get(String.valueOf(brandCode));
        if (cachedBrandInfo != null)
        {
            result.put(brandCode, cachedBrandInfo);
        }
    }

    private void searchBrandIds(Context context, boolean fullInfo, BrandInfoLoadRequest request)
    {
        // The search body is sent as built here, with none of the requested codes set on it.
        SearchBrandBody searchBrandBody = new SearchBrandBody();

        RequestCallback searchCallback = new RequestCallback()
        {
            @Override
            public void onRequestSuccess(Object data)
            {
                handleSearchResponse((SearchBrandResponse)data);
            }

            @Override
            public void onRequestFailure(boolean isNetwork, String errorCode, String errorMessage)
            {
                // The failure callback is optional; without one, search errors are dropped.
                if (request.getFailureCallback() != null)
                {
                    request.getFailureCallback()
                           .onLoadFailure(isNetwork, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String apiName) {}

            public void handleSearchResponse(SearchBrandResponse response)
            {
                // The ids from the search are copied into a set, so repeated ids are requested
                // once.
                requestBrandInfo(context, new HashSet(response.getData()), fullInfo, request);
            }
        };

        BrandApi.getInstance()
                .searchBrand(searchBrandBody, new ApiSubscriber(context, searchCallback));
    }

    private void requestBrandInfo(Context context, Set brandIds, boolean fullInfo, BrandInfoLoadRequest request)
    {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setFull_info(fullInfo);
        // The information call is asked for these searched ids; the answer is later matched
        // against the requested codes by BrandInfoResponseHandler.
        params.setBrand_ids(new ArrayList(brandIds));

        BrandInformationBody body = new BrandInformationBody(params);
        BrandApi.getInstance()
                .getBrandInformation(body, new ApiSubscriber(context, new BrandInfoResponseHandler(this, request)));
    }

    /**
     * An inner (non-static) class, so each instance holds a reference to the enclosing
     * BrandInfoCache.
     */
    public class BrandInfoLoadRequest
    {
        private BrandCodeInfoDataCallback callback;
        private InformationDataLoadFailureCallback failureCallback;
        private Set brandCodes = new HashSet<>();

        public Set getBrandCodes()
        {
            return brandCodes;
        }

        public BrandCodeInfoDataCallback getCallback()
        {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback()
        {
            return failureCallback;
        }

        public void setBrandCodes(Set brandCodes)
        {
            this.brandCodes = brandCodes;
        }

        public void setCallback(BrandCodeInfoDataCallback callback)
        {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback)
        {
            this.failureCallback = failureCallback;
        }
    }
}
