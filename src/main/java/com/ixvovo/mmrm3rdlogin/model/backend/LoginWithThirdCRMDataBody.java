package com.ixvovo.mmrm3rdlogin.model.backend;

/**
 * The member type and its verify data, for member/login_with_third_party_crm_data.
 * Its parameters are LoginWithExternalMemberBody's.
 */
public class LoginWithThirdCRMDataBody extends LoginWithExternalMemberBody {

    public LoginWithThirdCRMDataBody(Params params) {
        super(params);
    }
}
