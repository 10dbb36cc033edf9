/*
 * Wraps a single book id as the request parameters of the body that CMSAPI.cmsBook passes through
 * encrypt and posts.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one CMS book, by book id.
 */
public class CMSBookBody extends BaseParameterBody<CMSBookBody.Params> {

    public CMSBookBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Is 0 if setBook_id is never called.
         */
        private int book_id;

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }
    }
}
