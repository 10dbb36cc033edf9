package com.ixvovo.mmrmnetwork.model.callback;

import java.util.List;

/**
 * Receives one page of beans of an id-list search, with the offset of the next page.
 */
public interface InformationListDataCallback<T> {
    void onDataLoad(List<T> list, Integer offset);
}
