/*
 * Declares the ARouter provider for point data, split into point information and external point
 * information, each with its own clear method. Lookups take a Set of point ids, so duplicate ids
 * cannot be passed, plus an optional forceRefresh flag and failure callback. getPointUnit is the
 * only method that returns a value; the rest report through callbacks.
 */
package com.ixvovo.mmrmbase.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.Set;

public interface BasePointInfoProvider extends IProvider {
    void clearPointInfoCache();
    void clearExternalPointInfoCache();
    /**
     * The overloads build up from the id set alone, to forceRefresh, to an added failure callback;
     * the set and the callbacks may be null.
     */
    void getPointInformation(@Nullable Set<Integer> pointIdSet,
                             @Nullable InformationDataCallback<PointInformationResponseBean> callback);
    void getPointInformation(@Nullable Set<Integer> pointIdSet, boolean forceRefresh,
                             @Nullable InformationDataCallback<PointInformationResponseBean> callback);
    void getPointInformation(@Nullable Set<Integer> pointIdSet, boolean forceRefresh,
                             @Nullable InformationDataCallback<PointInformationResponseBean> callback,
                             @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * External point information can be requested with no id set at all. One overload takes a
     * needLoadExternalPointDisplustList flag instead of forceRefresh.
     */
    void getExternalPointInformation(@Nullable InformationDataCallback<PointInformationResponseBean> callback);
    void getExternalPointInformation(@Nullable InformationDataCallback<PointInformationResponseBean> callback, boolean needLoadExternalPointDisplustList);
    void getExternalPointInformation(@Nullable Set<Integer> pointIdSet,
                                     @Nullable InformationDataCallback<PointInformationResponseBean> callback);
    void getExternalPointInformation(@Nullable Set<Integer> pointIdSet, boolean forceRefresh,
                                     @Nullable InformationDataCallback<PointInformationResponseBean> callback);
    void getExternalPointInformation(@Nullable Set<Integer> pointIdSet, boolean forceRefresh,
                                     @Nullable InformationDataCallback<PointInformationResponseBean> callback,
                                     @Nullable InformationDataLoadFailureCallback failureCallback);
    /**
     * The result is non-null, so callers can use the unit string without a null check.
     */
    @NonNull
    String getPointUnit();

    /**
     * Takes PointDueToExpireBody.Params and a required RequestCallback, unlike the typed lookups
     * above.
     */
    void pointDueToExpire(@NonNull PointDueToExpireBody.Params params, @NonNull RequestCallback callback);
}
