package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Decides which beans of an id-list search are dropped for a scenario.
 */
public interface SearchIdListFilterDelegate<T> {
    boolean shouldBeanFilter(T informationBean, String scenario);
}
