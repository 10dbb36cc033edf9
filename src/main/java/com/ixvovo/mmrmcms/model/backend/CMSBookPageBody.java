/*
 * Wraps a single page id as the request parameters of the body that CMSAPI.cmsBookPage passes
 * through encrypt and posts.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one CMS page, by page id.
 */
public class CMSBookPageBody extends BaseParameterBody<CMSBookPageBody.Params> {

    public CMSBookPageBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Is 0 if setPage_id is never called.
         */
        private int page_id;

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }
    }
}
