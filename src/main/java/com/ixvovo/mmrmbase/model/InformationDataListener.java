package com.ixvovo.mmrmbase.model;

/**
 * Receives the value loaded for one information title source, for example ("point", "1000").
 */
public interface InformationDataListener {
    void onDataLoad(String titleSource, String value);
}
