/*
 * Params carries the single type filter, which is set after construction through setType. The
 * constructor hands the Params object to setRequestParameter.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the CMS list categories of a type.
 */
public class CMSListCategoryInformationBody extends BaseParameterBody<CMSListCategoryInformationBody.Params> {

    public CMSListCategoryInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;

        public void setType(String type) {
            this.type = type;
        }
    }
}
