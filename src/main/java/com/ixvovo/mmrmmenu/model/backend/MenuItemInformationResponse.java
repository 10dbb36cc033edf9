/*
 * Typed response of the item-information request, whose getData never returns null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested menu items.
 */
public class MenuItemInformationResponse extends BaseResponse<List<MenuItemInformationBean>> {

    @Override
    public List<MenuItemInformationBean> getData() {
        // Missing results become a new empty list, so isEmpty and callers' loops need no null
        // check.
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
