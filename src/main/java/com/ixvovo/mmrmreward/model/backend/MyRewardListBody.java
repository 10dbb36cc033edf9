/*
 * Builds the reward list request and attaches the logged-in member's access token, read when the
 * body is constructed.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * One page of the member's rewards from offset; list_type "refund" asks for the refunded ones.
 */
public class MyRewardListBody extends BaseParameterBody<MyRewardListBody.Params> {

    public MyRewardListBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        /**
         * Boxed, so it can be left null instead of defaulting to 0.
         */
        private Integer offset;
        private String list_type;

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        /**
         * The setter name is camel case, but it fills the list_type field.
         */
        public void setListType(String listType) {
            this.list_type = listType;
        }
    }
}
