/*
 * Caches copywriting texts by key in memory, using the same load flow as the general config cache
 * but with its own singleton and map, so a key cached in one helper is not visible to the other.
 * Lookups check the values map first. On a miss, the keys go out in a BriefCopywritingConfigBody
 * through ConfigCacheSingleton's copywriting request, the returned pairs are stored and the
 * callback is answered. Hits are answered before the method returns, and fetched results only
 * after the request completes. Both switch fields start true and stay so within this class.
 */
package com.ixvovo.mmrmconfigapi.helper;

import configapi.ConfigCacheSingleton;
import stream.ListStream;

import android.content.Context;

import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CopywritingCacheHelper {
    /**
     * Created on the first getInstance call. The second null check inside the lock keeps two
     * racing threads from both creating one.
     */
    private static volatile CopywritingCacheHelper instance = null;

    private boolean cacheEnabled = true;
    private boolean remoteEnabled = true;
    /**
     * Holds every pair fetched so far across all calls, and nothing here removes entries.
     */
    private Map values = new HashMap();

    public static CopywritingCacheHelper getInstance() {
        if (CopywritingCacheHelper.instance == null) {
            synchronized (CopywritingCacheHelper.class) {
                if (CopywritingCacheHelper.instance == null) {
                    CopywritingCacheHelper.instance = new CopywritingCacheHelper();
                }
            }
        }

        return CopywritingCacheHelper.instance;
    }

    private CopywritingCacheHelper() {
    }

    private boolean isKeyMissing(String key) {
        return this.values.get(key) == null;
    }

    private void cacheEntry(KeyValueBean entry) {
        values.put(entry.getKey(), entry.getValue());
    }

    /**
     * The ApiSubscriber carries the Context and passes success or failure on to the given
     * callback.
     */
    private void fetchConfigs(Context context, List<String> keys, RequestCallback requestCallback) {
        BriefCopywritingConfigBody.Params param = new BriefCopywritingConfigBody.Params();
        param.setKeys(keys);
        BriefCopywritingConfigBody briefConfigBody = new BriefCopywritingConfigBody(param);
        ConfigCacheSingleton.getInstance().briefCopywritingConfig(briefConfigBody, new ApiSubscriber<>(context, requestCallback));
    }

    /**
     * Each response pair goes through cacheEntry in list order, so a key repeated in the response
     * keeps its last value.
     */
    private void cacheAll(Context context, List<KeyValueBean> configKeyBean) {
        ListStream
            .of(configKeyBean)
            .forEach((KeyValueBean bean) -> this.cacheEntry(bean));
    }

    /**
     * If any key is missing, all requested keys are fetched, including those already cached, and
     * the callback receives only the pairs in the response. If none is missing, it receives a copy
     * of the entire cache. Example: with cache {x}, keys [x, y] fetch both x and y.
     */
    public void loadConfigs(Context context, List<String> keys, ConfigCacheCallback callback) {
        boolean shouldFetch;
        if (this.cacheEnabled) {
            // Serve from the cache only when every requested key is already cached
            if (
                ListStream
                    .of(keys)
                .anyMatch((String key) -> this.isKeyMissing(key))
            ) {
                shouldFetch = this.remoteEnabled;
            } else {
                callback.onDataLoad(new ConfigValues(this.values));
                return;
            }
        } else {
            shouldFetch = this.remoteEnabled;
        }

        if (shouldFetch) {
            this.fetchConfigs(
                context,
                keys,
                new RequestCallback<BriefCopywrtingConfigResponse>() {
                    public void handleResponse(BriefCopywrtingConfigResponse response) {
                        CopywritingCacheHelper.this.cacheAll(context, response.getData());
                        callback.onDataLoad(new ConfigValues(response.getData()));
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }

                    // Failures are passed on unchanged and leave the cache as it was.
                    @Override
                    public void onRequestFailure(boolean isApiError, String code, String message) {
                        callback.onLoadFail(isApiError, code, message);
                    }

                    @Override
                    public void onRequestSuccess(BriefCopywrtingConfigResponse briefConfigResponse) {
                        this.handleResponse(briefConfigResponse);
                    }
                }
            );
        } else {
            callback.onDataLoad(new ConfigValues(new ArrayList<>()));
        }
    }

    /**
     * Answers a single key: a cached non-null value is returned at once. Otherwise one key is
     * fetched, and its value is read back from the cache after the response is stored, so a key
     * the response lacks arrives as null. With the remote source off and no cached value, the
     * answer is an empty string.
     */
    public void loadConfig(Context context, String configKey, ConfigSingleValueCallback callback) {
        boolean checkRemote, returnCache = false;
        if (this.cacheEnabled) {
            if (this.values.get(configKey) != null) {
                callback.onDataLoad((String)this.values.get(configKey));
                checkRemote = false;
                returnCache = true;
            } else {
                checkRemote = this.remoteEnabled;
            }
        } else {
            checkRemote = this.remoteEnabled;
        }

        if (checkRemote) {
            List<String> keys = new ArrayList<String>() {{
                add(configKey);
            }};
            this.fetchConfigs(
                context,
                keys,
                new RequestCallback<BriefCopywrtingConfigResponse>() {
                    public void handleResponse(BriefCopywrtingConfigResponse response) {
                        CopywritingCacheHelper.this.cacheAll(context, response.getData());
                        callback.onDataLoad((String)CopywritingCacheHelper.this.values.get(configKey));
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }

                    @Override
                    public void onRequestFailure(boolean isApiError, String code, String message) {
                        callback.onLoadFail(isApiError, code, message);
                    }

                    @Override
                    public void onRequestSuccess(BriefCopywrtingConfigResponse briefConfigResponse) {
                        this.handleResponse(briefConfigResponse);
                    }
                }
            );
        } else if (!returnCache) {
            callback.onDataLoad("");
        }
    }
}
