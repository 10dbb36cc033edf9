package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": a list of term types, each with its terms.
 */
public class MyReadTermResponse extends BaseResponse<List<TermInformationBean>> {

    @Override
    public List<TermInformationBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
