package com.ixvovo.mmrmconfigapi.model.local;

/**
 * Result of loading one config key.
 */
public interface ConfigSingleValueCallback {
    void onDataLoad(String value);

    void onLoadFail(boolean isApiError, String code, String message);
}
