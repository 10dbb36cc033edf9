/*
 * Request body that sends term ids together with the member's access token; the constructor hands
 * both to the base class.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Marks the given terms as read by the member.
 */
public class ReadTermBody extends BaseParameterBody<ReadTermBody.Params> {

    public ReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        /**
         * Holds the caller's list itself, not a copy, so later changes to that list show up in the
         * params.
         */
        private List<Integer> term_ids;

        public Params(List<Integer> termIds) {
            this.term_ids = termIds;
        }
    }
}
