package com.ixvovo.mmrmmember.model.backend;

import java.util.List;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Result of member/third_party_bind_information: the sources the member is bound to, e.g. ["Facebook"].
 */
public class GetThirdPartyBindInformationResponse extends BaseResponse<List<String>> {
}
