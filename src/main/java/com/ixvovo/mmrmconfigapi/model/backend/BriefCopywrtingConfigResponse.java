package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested config keys with their values.
 */
public class BriefCopywrtingConfigResponse extends BaseResponse<List<KeyValueBean>> {

    @Override
    public List<KeyValueBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
