/*
 * Wraps a list of term type names as the parameter of a brief terms request, which carries no
 * member token.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the current terms of the given types.
 */
public class BriefTermBody extends BaseParameterBody<BriefTermBody.Params> {

    public BriefTermBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Stays null unless setType is called.
         */
        private List<String> type;

        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
