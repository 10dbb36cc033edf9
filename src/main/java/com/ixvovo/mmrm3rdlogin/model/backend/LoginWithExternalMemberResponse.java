package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/login_with_external_member: the member access token.
 */
public class LoginWithExternalMemberResponse extends BaseResponse<String> {
}
