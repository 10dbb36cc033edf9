/*
 * Supplies the brand-specific parts of BaseInformationCacheHelper: the empty fallback bean, the
 * search and information API calls, and a scenario filter on cached beans. The single instance
 * registers itself as the helper's filter delegate when it is built, so shouldBeanFilter is the
 * test the helper uses. Search results go back to the helper through handleIdList, and information
 * results go through ScenarioBrandInfoResponseHandler, which writes them into the helper's cache.
 */
package app.brand.cache;

import stream.ListStream;

import api.BrandApi;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate;
import com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ScenarioBrandInfoCache
        extends BaseInformationCacheHelper
        implements SearchIdListFilterDelegate
{
    /**
     * volatile keeps the double-checked locking in getInstance from exposing a partly constructed
     * instance.
     */
    private static volatile ScenarioBrandInfoCache instance;

    private ScenarioBrandInfoCache()
    {
        // Registering here means the delegate is set before getInstance returns the instance to
        // anyone.
        setFilterDelegate(this);
    }

    public static ScenarioBrandInfoCache getInstance()
    {
        if (instance == null)
        {
            synchronized (ScenarioBrandInfoCache.class)
            {
                if (instance == null)
                {
                    instance = new ScenarioBrandInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new empty bean on each call rather than a shared one.
     */
    @Override
    protected BrandInformationBean handleReturnNullData()
    {
        return new BrandInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set idSet, boolean fullInfo, BaseInformationCallbackData data)
    {
        requestBrandInfo(context, idSet, fullInfo, data);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData data)
    {
        searchBrandIdList(context, data);
    }

    @Override
    public boolean shouldBeanFilter(Object bean, String scenario)
    {
        return matchesScenarioFilter((BrandInformationBean)bean, scenario);
    }

    /**
     * An "all_app" entry takes precedence: if one exists, its filter codes decide and the scenario
     * argument is ignored. For example, with entries {home:[B1]} and {all_app:[B2]}, a bean with
     * code B1 under scenario "home" returns false because only B2 is checked. Otherwise, the first
     * entry whose scenario equals the argument decides. With no matching entry, the result is
     * false.
     */
    public boolean matchesScenarioFilter(BrandInformationBean brandInfo, String scenario)
    {
        List scenarioFilterList = getScenarioDataList();

        if (ListStream.of(scenarioFilterList)
                      .anyMatch((scenarioData) -> hasAllAppScenario((CacheDataFilterScenarioData)scenarioData)))
        {
            // The anyMatch guard above and this filter use identical tests, so findFirst always
            // has an entry for get to return.
            CacheDataFilterScenarioData allAppScenario = (CacheDataFilterScenarioData)ListStream.of(scenarioFilterList)
                                                                                              .filter((scenarioData) -> isAllAppScenario((CacheDataFilterScenarioData)scenarioData))
                                                                                              .findFirst()
                                                                                              .get();

            return matchesFilterCodes(allAppScenario.getFilterCode(), brandInfo);
        }

        if (ListStream.of(scenarioFilterList)
                      .anyMatch((scenarioData) -> matchesScenarioForFilter(scenario, (CacheDataFilterScenarioData)scenarioData)))
        {
            // The guard test and this filter test compare the same way, so an entry is found here
            // whenever the guard passed.
            CacheDataFilterScenarioData targetScenario = (CacheDataFilterScenarioData)ListStream.of(scenarioFilterList)
                                                                                               .filter((scenarioData) -> matchesScenario(scenario, (CacheDataFilterScenarioData)scenarioData))
                                                                                               .findFirst()
                                                                                               .get();

            return matchesFilterCodes(targetScenario.getFilterCode(), brandInfo);
        }

        return false;
    }

    private static boolean hasAllAppScenario(CacheDataFilterScenarioData scenarioData)
    {
        // TextUtils.equals returns false for a null scenario here instead of throwing.
        return TextUtils.equals("all_app", scenarioData.getScenario());
    }

    private static boolean isAllAppScenario(CacheDataFilterScenarioData scenarioData)
    {
        return TextUtils.equals("all_app", scenarioData.getScenario());
    }

    private static boolean matchesScenarioForFilter(String scenario, CacheDataFilterScenarioData scenarioData)
    {
        // TextUtils.equals treats two nulls as equal, so a null scenario argument matches entries
        // whose scenario is null.
        return TextUtils.equals(scenario, scenarioData.getScenario());
    }

    private static boolean matchesScenario(String scenario, CacheDataFilterScenarioData scenarioData)
    {
        return TextUtils.equals(scenario, scenarioData.getScenario());
    }

    private boolean matchesFilterCodes(List filterCodes, BrandInformationBean brandInfo)
    {
        // A null bean counts as matching, while a bean without a brand code never matches.
        if (brandInfo == null)
            return true;

        if (TextUtils.isEmpty(brandInfo.getBrand_code()))
            return false;

        // Membership is an exact string match of the brand code against the entry's list.
        return filterCodes.contains(brandInfo.getBrand_code());
    }

    private void searchBrandIdList(Context context, SearchIdWithInformationData data)
    {
        RequestCallback requestCallback = new RequestCallback()
        {
            @Override
            public void onRequestSuccess(Object data)
            {
                handleSearchResponse((SearchBrandResponse)data);
            }

            @Override
            public void onRequestFailure(boolean isNetwork, String errorCode, String errorMessage)
            {
                if (data.getFailureCallback() != null)
                {
                    data.getFailureCallback()
                        .onLoadFailure(isNetwork, errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String apiName) {}

            public void handleSearchResponse(SearchBrandResponse response)
            {
                // The searched ids go back to the helper with null as the second argument, and the
                // helper decides which ids still need loading.
                handleIdList(context, response.getData(), null, data);
            }
        };

        BrandApi.getInstance()
                .searchBrand(new SearchBrandBody(), new ApiSubscriber(context, requestCallback));
    }

    private void requestBrandInfo(Context context, Set brandIds, boolean fullInfo, BaseInformationCallbackData data)
    {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setBrand_ids(new ArrayList(brandIds));
        params.setFull_info(fullInfo);

        // fullInfo is passed to the handler as well as to the request body so each stored bean is
        // tagged with the detail level it was fetched at.
        BrandApi.getInstance()
                .getBrandInformation(new BrandInformationBody(params), new ApiSubscriber(context, new ScenarioBrandInfoResponseHandler(this, fullInfo, data)));
    }
}
