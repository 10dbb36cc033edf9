package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/login_with_third_party_crm_data: the member access token.
 */
public class LoginWithThirdCRMDataResponse extends BaseResponse<String> {
}
