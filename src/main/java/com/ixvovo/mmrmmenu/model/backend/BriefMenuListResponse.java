/*
 * Typed response of the brief menu list request, whose getData never returns null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the menus of the requested brands.
 */
public class BriefMenuListResponse extends BaseResponse<List<BriefMenuListBean>> {

    @Override
    public List<BriefMenuListBean> getData() {
        // Missing results become a new empty list, and isEmpty relies on this.
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
