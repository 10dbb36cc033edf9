/*
 * Loads configuration values by key and keeps them in a process-wide in-memory cache held by one
 * lazily created instance. loadConfigs and loadConfig first check the values map. When a needed
 * key is missing, they fetch the keys through ConfigCacheSingleton's brief config request, store
 * every returned pair in the map and then answer through the caller's callback. Cache hits answer
 * synchronously inside the call, while fetched results arrive later through the RequestCallback.
 * cacheEnabled and remoteEnabled both start true and nothing in this class changes them.
 */
package com.ixvovo.mmrmconfigapi.helper;

import configapi.ConfigCacheSingleton;
import stream.ListStream;

import android.content.Context;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigCacheHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ConfigCacheHelper instance = null;

    private boolean cacheEnabled = true;
    private boolean remoteEnabled = true;
    /**
     * Shared cache from key to value, filled only from fetch responses. Entries are never removed
     * here, and a later value for the same key replaces the earlier one.
     */
    private Map values = new HashMap();

    public static ConfigCacheHelper getInstance() {
        if (ConfigCacheHelper.instance == null) {
            synchronized (ConfigCacheHelper.class) {
                if (ConfigCacheHelper.instance == null) {
                    ConfigCacheHelper.instance = new ConfigCacheHelper();
                }
            }
        }

        return ConfigCacheHelper.instance;
    }

    private ConfigCacheHelper() {
    }

    private boolean isKeyMissing(String key) {
        // A key stored with a null value counts as missing, just like an absent key.
        return this.values.get(key) == null;
    }

    private void cacheEntry(KeyValueBean entry) {
        values.put(entry.getKey(), entry.getValue());
    }

    private void fetchConfigs(Context context, List<String> keys, RequestCallback requestCallback) {
        BriefConfigBody.Params param = new BriefConfigBody.Params();
        param.setKeys(keys);
        BriefConfigBody briefConfigBody = new BriefConfigBody(param);
        ConfigCacheSingleton.getInstance().fetchBriefConfig(briefConfigBody, new ApiSubscriber<>(context, requestCallback));
    }

    private void cacheAll(Context context, List<KeyValueBean> configKeyBean) {
        ListStream
            .of(configKeyBean)
            .forEach((KeyValueBean bean) -> this.cacheEntry(bean));
    }

    /**
     * Example: with only a cached, keys [a, b] miss on b, so both a and b are fetched. A response
     * [a=1, b=2] is cached and the callback sees only a and b. A later call with [a] is a hit and
     * receives a ConfigValues copy of the whole cache, not just a. An empty keys list never misses
     * and gets the cache at once.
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
                new RequestCallback<BriefConfigResponse>() {
                    public void handleResponse(BriefConfigResponse response) {
                        ConfigCacheHelper.this.cacheAll(context, response.getData());
                        callback.onDataLoad(new ConfigValues(response.getData()));
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }

                    @Override
                    public void onRequestFailure(boolean isApiError, String code, String message) {
                        callback.onLoadFail(isApiError, code, message);
                    }

                    @Override
                    public void onRequestSuccess(BriefConfigResponse briefConfigResponse) {
                        this.handleResponse(briefConfigResponse);
                    }
                }
            );
        } else {
            // With the remote source off and a cache miss, the callback gets an empty ConfigValues
            // instead of a failure.
            callback.onDataLoad(new ConfigValues(new ArrayList<>()));
        }
    }

    public void loadConfig(Context context, String configKey, ConfigSingleValueCallback callback) {
        // returnCache records that the callback already fired from the cache, so the final branch
        // does not send a second, empty answer.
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
                new RequestCallback<BriefConfigResponse>() {
                    public void handleResponse(BriefConfigResponse response) {
                        ConfigCacheHelper.this.cacheAll(context, response.getData());
                        // The value is read back from the cache after the response is stored, so a
                        // key the response lacks reaches the callback as null.
                        callback.onDataLoad((String)ConfigCacheHelper.this.values.get(configKey));
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }

                    @Override
                    public void onRequestFailure(boolean isApiError, String code, String message) {
                        callback.onLoadFail(isApiError, code, message);
                    }

                    @Override
                    public void onRequestSuccess(BriefConfigResponse briefConfigResponse) {
                        this.handleResponse(briefConfigResponse);
                    }
                }
            );
        } else if (!returnCache) {
            callback.onDataLoad("");
        }
    }
}
