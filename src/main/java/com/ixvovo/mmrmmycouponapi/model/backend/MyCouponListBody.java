package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one page of the member's coupons of a list type ("valid", "invalid", "transferred"),
 * starting at offset.
 */
public class MyCouponListBody extends BaseParameterBody<MyCouponListBody.Params> {

    public MyCouponListBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String type;
        private int offset;

        public void setType(String type) {
            this.type = type;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
