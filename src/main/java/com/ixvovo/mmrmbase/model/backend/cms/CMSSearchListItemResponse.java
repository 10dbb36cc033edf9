/*
 * Gives the found items from results, or a fresh empty list when results is null; isEmpty reports
 * both cases as empty.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the CMS list items found.
 */
public class CMSSearchListItemResponse extends BaseResponse<List<CMSSearchListItemBean>> {

    @Override
    public List<CMSSearchListItemBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
