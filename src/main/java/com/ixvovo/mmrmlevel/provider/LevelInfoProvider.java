/*
 * Exposes level information lookup as an ARouter route by handing every call to the
 * LevelInformationCacheHelper singleton, together with the context stored by init. The overloads
 * take either a single level id or an id list, and differ only in whether they forward a refresh
 * flag and a load-failure callback. No lookup does any work of its own beyond this forwarding.
 */
package com.ixvovo.mmrmlevel.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import app.level.LevelInformationCacheHelper;

import java.util.List;

@Route(path = "/level/LevelInfoProvider")
public class LevelInfoProvider implements BaseLevelInfoProvider {
    /**
     * Set only in init and passed to the cache helper on each lookup, so a lookup made before init
     * passes null.
     */
    private Context mApplicationContext;

    @Override
    public void getLevelInformation(int levelId, SingleInformationDataCallback<LevelInformationBean> callback) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(mApplicationContext, levelId, callback);
    }

    @Override
    public void getLevelInformation(int levelId, boolean refresh, SingleInformationDataCallback<LevelInformationBean> callback) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(mApplicationContext, levelId, refresh, callback);
    }

    @Override
    public void getLevelInformation(int levelId, boolean refresh, SingleInformationDataCallback<LevelInformationBean> callback, InformationDataLoadFailureCallback loadFailureCallback) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(mApplicationContext, levelId, refresh, callback, loadFailureCallback);
    }

    @Override
    public void getLevelInformation(List<Integer> levelInfoIdList, InformationDataCallback<LevelInformationBean> callback) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(mApplicationContext, levelInfoIdList, callback);
    }

    @Override
    public void getLevelInformation(List<Integer> levelInfoIdList, boolean refresh, InformationDataCallback<LevelInformationBean> callback) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(mApplicationContext, levelInfoIdList, refresh, callback);
    }

    @Override
    public void getLevelInformation(List<Integer> levelInfoIdList, boolean refresh, InformationDataCallback<LevelInformationBean> callback, InformationDataLoadFailureCallback loadFailureCallback) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(mApplicationContext, levelInfoIdList, refresh, callback, loadFailureCallback);
    }

    @Override
    public void clearLevelInfoCache() {
        // Called by the API config change listener in LevelAppCreateObserver before the new config
        // is applied, so level data cached under the old config is dropped.
        LevelInformationCacheHelper.getInstance().clearCache();
    }

    @Override
    public void init(Context context) {
        // Only stores the context; the cache helper receives it on every request instead of here.
        mApplicationContext = context;
    }
}
