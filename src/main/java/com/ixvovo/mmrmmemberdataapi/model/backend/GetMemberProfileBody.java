/*
 * Builds the member profile request from an access token alone; it sets no request parameter,
 * hence the Object type argument.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the member profile (member/member_profile).
 */
public class GetMemberProfileBody extends BaseParameterBody<Object> {

    public GetMemberProfileBody(String memberAccessToken) {
        setMemberAccessToken(memberAccessToken);
    }
}
