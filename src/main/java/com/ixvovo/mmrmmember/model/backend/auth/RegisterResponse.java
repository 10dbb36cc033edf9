package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/register: the temporary token that member/register_verify takes.
 */
public class RegisterResponse extends BaseResponse<String> {
}
