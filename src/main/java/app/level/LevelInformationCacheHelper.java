/*
 * Fetches level information by id through the level API and caches the results for the shared base
 * cache helper. A single lazily created instance serves all callers. The base class calls
 * requestAPI with the ids to load; fetchLevelInformation sends them as one request, and
 * LevelInformationCallback writes each returned bean back into this helper's cache before
 * reporting success or failure through the callback data the base class supplied.
 */
package app.level;

import android.content.Context;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import app.levelapi.LevelInstanceHolder;

import java.util.ArrayList;
import java.util.Set;

public class LevelInformationCacheHelper extends BaseInformationCacheHelper<LevelInformationBean> {

    private static volatile LevelInformationCacheHelper instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two racing first callers from each creating
     * one.
     */
    public static LevelInformationCacheHelper getInstance() {
        if (instance == null) {
            synchronized (LevelInformationCacheHelper.class) {
                if (instance == null) {
                    instance = new LevelInformationCacheHelper();
                }
            }
        }
        return instance;
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> idList, final boolean isForceRefresh, BaseInformationCallbackData baseInformationCallbackData) {
        fetchLevelInformation(context, idList, baseInformationCallbackData);
    }

    /**
     * The set of ids is copied into a list for the request parameters, so the list follows the
     * set's iteration order.
     */
    private void fetchLevelInformation(Context context, final Set<Integer> idList, final BaseInformationCallbackData baseInformationCallbackData) {
        LevelInformationBody.Params params = new LevelInformationBody.Params();
        params.setLevel_id(new ArrayList<>(idList));

        LevelInformationBody body = new LevelInformationBody(params);

        // The callback keeps a reference to this helper so the response lands in this same cache.
        LevelInstanceHolder.getInstance().requestLevelInformation(body, new ApiSubscriber(context, new LevelInformationCallback(this, baseInformationCallbackData)));
    }


    @Override
    protected LevelInformationBean handleReturnNullData() {
        return new LevelInformationBean();
    }
}
