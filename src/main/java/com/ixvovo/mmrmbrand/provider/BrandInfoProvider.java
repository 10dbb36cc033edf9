/*
 * A provider registered with ARouter that answers brand information requests by delegating to the
 * scenario brand cache, the brand-code cache or the brand API. Every call uses the context saved
 * by init rather than a context passed in, so init has to run first. The overloads differ only in
 * whether caching is requested and whether a failure callback is passed; those arguments are
 * forwarded unchanged.
 */
package com.ixvovo.mmrmbrand.provider;

import app.brand.cache.BrandInfoCache;
import app.brand.cache.ScenarioBrandInfoCache;

import api.BrandApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

@Route(path = "/brand/BrandInfoProvider")
public class BrandInfoProvider implements BaseBrandInfoProvider {

    /**
     * This is set only in init; until then every delegate call receives null here.
     */
    private Context mContext;

    @Override
    public void searchBrandWithInformation(Context context, boolean isCache, InformationListDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        // The context argument supplies only its class name, which fills the same slot that the
        // String overload fills with its id; the cache itself still receives the stored mContext.
        ScenarioBrandInfoCache.getInstance().searchIdListWithInformation(mContext, null, isCache, context.getClass().getName(), callback, failureCallback);
    }

    @Override
    public void getBrandInformation(int id, SingleInformationDataCallback<BrandInformationBean> callback) {
        ScenarioBrandInfoCache.getInstance().getCacheInformation(mContext, id, callback);
    }

    @Override
    public void getBrandInformation(int id, boolean isCache, SingleInformationDataCallback<BrandInformationBean> callback) {
        ScenarioBrandInfoCache.getInstance().getCacheInformation(mContext, id, isCache, callback);
    }

    @Override
    public void getBrandInformation(int id, boolean isCache, SingleInformationDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        ScenarioBrandInfoCache.getInstance().getCacheInformation(mContext, id, isCache, callback, failureCallback);
    }

    @Override
    public void searchBrandWithInformation(String id, boolean isCache, InformationListDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        ScenarioBrandInfoCache.getInstance().searchIdListWithInformation(mContext, null, isCache, id, callback, failureCallback);
    }

    @Override
    public void getBrandInformation(List<Integer> ids, InformationDataCallback<BrandInformationBean> callback) {
        ScenarioBrandInfoCache.getInstance().getCacheInformation(mContext, ids, callback);
    }

    @Override
    public void getBrandInformation(List<Integer> ids, boolean isCache, InformationDataCallback<BrandInformationBean> callback) {
        ScenarioBrandInfoCache.getInstance().getCacheInformation(mContext, ids, isCache, callback);
    }

    @Override
    public void getBrandInformation(List<Integer> ids, boolean isCache, InformationDataCallback<BrandInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        ScenarioBrandInfoCache.getInstance().getCacheInformation(mContext, ids, isCache, callback, failureCallback);
    }

    @Override
    public void clearBrandInfoCache() {
        ScenarioBrandInfoCache.getInstance().clearCache();
    }

    @Override
    public void getBrandInformationFromBrandCode(List<String> brandCodes, BrandCodeInfoDataCallback callback) {
        // Brand-code lookups go to a different cache than the id-based calls above.
        BrandInfoCache.getInstance().loadBrandInfo(mContext, brandCodes, callback);
    }

    @Override
    public void searchBrand(RequestCallback callback) {
        SearchBrandBody requestBody = new SearchBrandBody();
        BrandApi.getInstance().searchBrand(requestBody, new ApiSubscriber(mContext, callback));
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

}
