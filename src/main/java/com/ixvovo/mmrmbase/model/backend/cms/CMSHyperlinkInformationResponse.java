/*
 * Callers never receive null: getData and isEmpty substitute a fresh empty list when results is
 * missing.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the query parameters to append to the hyperlink.
 */
public class CMSHyperlinkInformationResponse extends BaseResponse<List<KeyValueBean>> {

    @Override
    public List<KeyValueBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
