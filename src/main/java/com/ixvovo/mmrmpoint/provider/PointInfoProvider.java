/*
 * Exposes the point module's data to other modules through ARouter under /point/PointInfoProvider.
 * init stores the context that every method except the two cache clears uses, so it must run
 * first. Due-to-expire requests go straight to PointInfoApiClient with the member's access token.
 * Point information requests go through two separate caches: PointInfoCacheHelper for regular
 * points and ExternalPointInfoCacheHelper for external ones, each cleared by its own method.
 */
package com.ixvovo.mmrmpoint.provider;

import com.ixvovo.mmrmpoint.helper.ExternalPointInfoCacheHelper;
import com.ixvovo.mmrmpoint.helper.PointInfoCacheHelper;

import pointapi.PointInfoApiClient;

import config.AppConfigManager;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.Set;

@Route(path = "/point/PointInfoProvider")
public class PointInfoProvider implements BasePointInfoProvider {

    /**
     * Set only by init; getPointUnit throws a NullPointerException if it is called before init.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public String getPointUnit() {
        // Resolves the point_unit string id by name through AppConfigManager, then loads the
        // string with the stored context.
        return mContext.getString(AppConfigManager.getInstance().getStringResId("point_unit"));
    }

    @Override
    public void pointDueToExpire(PointDueToExpireBody.Params params, RequestCallback subscriber) {
        // The body pairs the caller's params with the current member access token, and
        // ApiSubscriber wraps the caller's callback together with the stored context.
        PointInfoApiClient.getInstance().requestPointDueToExpire(new PointDueToExpireBody(params, MemberHelper.getMemberAccessToken(mContext)), new ApiSubscriber(mContext, subscriber));
    }

    @Override
    public void getPointInformation(Set<Integer> activateID, InformationDataCallback<PointInformationResponseBean> callback) {
        // The id set is copied into a list in the set's iteration order; a null set throws a
        // NullPointerException from the ArrayList constructor.
        PointInfoCacheHelper.getInstance().getCacheInformation(mContext, new ArrayList(activateID), callback);

    }

    @Override
    public void getPointInformation(Set<Integer> activateID, boolean isNeedRefresh, InformationDataCallback<PointInformationResponseBean> callback) {
        // These overloads pass isNeedRefresh, and optionally a failure callback, straight through
        // to the cache helper.
        PointInfoCacheHelper.getInstance().getCacheInformation(mContext, new ArrayList(activateID), isNeedRefresh, callback);

    }

    @Override
    public void getPointInformation(Set<Integer> activateID, boolean isNeedRefresh, InformationDataCallback<PointInformationResponseBean> callback, InformationDataLoadFailureCallback failureCallback) {
        PointInfoCacheHelper.getInstance().getCacheInformation(mContext, new ArrayList(activateID), isNeedRefresh, callback, failureCallback);
    }

    @Override
    public void clearPointInfoCache() {
        PointInfoCacheHelper.getInstance().clearCache();
    }

    @Override
    public void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> callback) {
        // Without an id set, null is passed as the id list to the external cache.
        ExternalPointInfoCacheHelper.getInstance().getCacheInformation(mContext, null, callback);

    }

    @Override
    public void getExternalPointInformation(Set<Integer> activateID, InformationDataCallback<PointInformationResponseBean> callback) {
        ExternalPointInfoCacheHelper.getInstance().getCacheInformation(mContext, new ArrayList(activateID), callback);

    }

    @Override
    public void getExternalPointInformation(InformationDataCallback<PointInformationResponseBean> callback, boolean isNeedRefresh) {
        ExternalPointInfoCacheHelper.getInstance().getCacheInformation(mContext, null, isNeedRefresh, callback);

    }

    @Override
    public void getExternalPointInformation(Set<Integer> activateID, boolean isNeedRefresh, InformationDataCallback<PointInformationResponseBean> callback) {
        ExternalPointInfoCacheHelper.getInstance().getCacheInformation(mContext, new ArrayList(activateID), isNeedRefresh, callback);

    }

    @Override
    public void getExternalPointInformation(Set<Integer> activateID, boolean isNeedRefresh, InformationDataCallback<PointInformationResponseBean> callback, InformationDataLoadFailureCallback failureCallback) {
        ExternalPointInfoCacheHelper.getInstance().getCacheInformation(mContext, new ArrayList(activateID), isNeedRefresh, callback, failureCallback);

    }

    @Override
    public void clearExternalPointInfoCache() {
        // Only the external cache is cleared; clearPointInfoCache clears the regular one.
        ExternalPointInfoCacheHelper.getInstance().clearCache();
    }
}
