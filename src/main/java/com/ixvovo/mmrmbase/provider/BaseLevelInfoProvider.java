/*
 * Declares the member level lookups that other modules reach through ARouter. The overloads differ
 * only in taking one level id or a list, a refresh flag, and a failure callback. Results come back
 * through callbacks rather than return values.
 */
package com.ixvovo.mmrmbase.provider;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import java.util.List;

/**
 * ARouter provider for member level data, with cached lookups by level id.
 */
public interface BaseLevelInfoProvider extends IProvider {
    /**
     * Single-id form: the callback may be null, so a caller can start a load without waiting for
     * its result.
     */
    void getLevelInformation(int levelId, @Nullable SingleInformationDataCallback<LevelInformationBean> callback);
    void getLevelInformation(int levelId, boolean refresh,
                             @Nullable SingleInformationDataCallback<LevelInformationBean> callback);
    void getLevelInformation(int levelId, boolean refresh,
                             @Nullable SingleInformationDataCallback<LevelInformationBean> callback,
                             @Nullable InformationDataLoadFailureCallback loadFailureCallback);
    /**
     * The id list may be null as well as the callback, and all results for the list arrive through
     * one InformationDataCallback.
     */
    void getLevelInformation(@Nullable List<Integer> levelInfoIdList,
                             @Nullable InformationDataCallback<LevelInformationBean> callback);
    void getLevelInformation(@Nullable List<Integer> levelInfoIdList, boolean refresh,
                             @Nullable InformationDataCallback<LevelInformationBean> callback);
    void getLevelInformation(@Nullable List<Integer> levelInfoIdList, boolean refresh,
                             @Nullable InformationDataCallback<LevelInformationBean> callback,
                             @Nullable InformationDataLoadFailureCallback loadFailureCallback);
    void clearLevelInfoCache();
}
