package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the values of the given config keys.
 */
public class BriefCopywritingConfigBody extends BaseParameterBody<BriefCopywritingConfigBody.Params> {

    public BriefCopywritingConfigBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<String> keys;

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }
    }
}
