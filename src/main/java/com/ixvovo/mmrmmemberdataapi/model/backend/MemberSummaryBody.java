package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the member summary: points, coupons and level (member/member_summary).
 */
public class MemberSummaryBody extends BaseParameterBody<Object> {

    public MemberSummaryBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }
}
