package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/forget_password: the temporary token of the reset.
 */
public class ForgetPasswordResponse extends BaseResponse<String> {
}
