/*
 * Builds the store-availability request for one privilege, sent without a member access token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks where a subscription privilege can be used.
 */
public class SearchPrivilegeAvailableStoreBody extends BaseParameterBody<SearchPrivilegeAvailableStoreBody.Params> {

    public SearchPrivilegeAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int privilege_id;

        /**
         * The id can only be given here; Params has no setter or getter.
         */
        public Params(int privilegeId) {
            this.privilege_id = privilegeId;
        }
    }
}
