/*
 * Gives the category groups from results, or a fresh empty list when results is null. isEmpty is
 * therefore true for both a missing and an empty list.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the CMS list categories, by type.
 */
public class CMSListCategoryInformationResponse extends BaseResponse<List<CMSListCategoryInformationBean>> {

    @Override
    public List<CMSListCategoryInformationBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
