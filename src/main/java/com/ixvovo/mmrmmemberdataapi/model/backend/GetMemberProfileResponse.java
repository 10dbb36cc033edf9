package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/member_profile: the member profile.
 */
public class GetMemberProfileResponse extends BaseResponse<MemberProfileDataBean> {
}
