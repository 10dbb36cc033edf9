package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks which third parties the member is bound to (member/third_party_bind_information).
 */
public class GetThirdPartyBindInformationBody extends BaseParameterBody<Object> {

    public GetThirdPartyBindInformationBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
