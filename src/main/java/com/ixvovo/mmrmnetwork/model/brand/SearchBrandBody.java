package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Searches all brands; it carries no parameters.
 */
public class SearchBrandBody extends BaseParameterBody<Object> {

    public SearchBrandBody() {
    }
}
