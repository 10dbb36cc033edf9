package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of the MemberMessageInbox query; its results are handed to the caller as they come.
 */
public class MemberMessageInboxResponse extends BaseResponse<Object> {
}
