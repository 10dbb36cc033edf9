/*
 * Wraps an offset in Params and sets it as the request parameter; unlike the member searches, it
 * attaches no member access token.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * One page of running mission ids from offset.
 */
public class SearchMissionBody extends BaseParameterBody<SearchMissionBody.Params> {

    public SearchMissionBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Boxed, so the offset may be left null.
         */
        private Integer offset;

        public Params(Integer offset) {
            this.offset = offset;
        }
    }
}
