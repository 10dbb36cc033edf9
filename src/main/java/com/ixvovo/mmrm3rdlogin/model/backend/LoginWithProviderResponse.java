package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/login_with_provider: the member access token.
 */
public class LoginWithProviderResponse extends BaseResponse<String> {
}
