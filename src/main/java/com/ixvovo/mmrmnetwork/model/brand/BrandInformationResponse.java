/*
 * Overrides getData so a missing results field gives a new empty list, letting callers loop
 * without a null check. getResults still returns the raw value.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested brands.
 */
public class BrandInformationResponse extends BaseResponse<List<BrandInformationBean>> {

    @Override
    public List<BrandInformationBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
