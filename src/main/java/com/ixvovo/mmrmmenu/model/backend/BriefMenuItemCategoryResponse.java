/*
 * Typed response of the item-category request, whose getData never returns null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the item categories of the menu.
 */
public class BriefMenuItemCategoryResponse extends BaseResponse<List<BriefMenuItemCategoryBean>> {

    @Override
    public List<BriefMenuItemCategoryBean> getData() {
        // Missing results become a new empty list, so callers can iterate without a null check.
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        // Goes through getData, so absent results count as empty too.
        return getData().isEmpty();
    }
}
