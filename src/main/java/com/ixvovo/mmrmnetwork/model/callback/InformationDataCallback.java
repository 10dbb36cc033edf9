package com.ixvovo.mmrmnetwork.model.callback;

import java.util.Map;

/**
 * Receives the loaded beans keyed by id.
 */
public interface InformationDataCallback<T> {
    void onDataLoad(Map<Integer, T> idsMap);
}
