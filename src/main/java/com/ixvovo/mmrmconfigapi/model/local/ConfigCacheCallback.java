package com.ixvovo.mmrmconfigapi.model.local;

import com.ixvovo.mmrmconfigapi.helper.ConfigValues;

/**
 * Result of loading several config keys.
 */
public interface ConfigCacheCallback {
    void onDataLoad(ConfigValues configValues);

    void onLoadFail(boolean isApiError, String code, String message);
}
