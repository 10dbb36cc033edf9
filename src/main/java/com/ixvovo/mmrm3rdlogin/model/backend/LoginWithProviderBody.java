package com.ixvovo.mmrm3rdlogin.model.backend;

/**
 * The member type and its verify data, for member/login_with_provider.
 * Its parameters are LoginWithExternalMemberBody's.
 */
public class LoginWithProviderBody extends LoginWithExternalMemberBody {

    public LoginWithProviderBody(Params params) {
        super(params);
    }
}
