package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/register_with_third_party_crm_data: the temporary token of the registration.
 */
public class RegisterWithThirdPartyCrmDataResponse extends BaseResponse<String> {
}
