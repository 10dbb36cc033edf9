package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/forget_password_sms: the temporary token of the reset.
 */
public class ForgetPasswordSMSResponse extends BaseResponse<String> {
}
