package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/register_verify: the new member's access token.
 */
public class RegisterVerifyResponse extends BaseResponse<String> {
}
