package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of the PublicMessageInbox query; its results are handed to the caller as they come.
 */
public class PublicMessageInboxResponse extends BaseResponse<Object> {
}
