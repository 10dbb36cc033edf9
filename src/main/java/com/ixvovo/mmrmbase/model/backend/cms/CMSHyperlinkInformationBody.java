package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the parameters of a hyperlink, by link id.
 */
public class CMSHyperlinkInformationBody extends BaseParameterBody<CMSHyperlinkInformationBody.Params> {

    public CMSHyperlinkInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private Integer link_id;

        public Params(Integer linkId) {
            this.link_id = linkId;
        }
    }
}
