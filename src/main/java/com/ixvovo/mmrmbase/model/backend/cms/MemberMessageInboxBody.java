/*
 * Params has no fields, so every request sends an empty parameter object.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the member's message inbox.
 */
public class MemberMessageInboxBody extends BaseParameterBody<MemberMessageInboxBody.Params> {

    public MemberMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
    }
}
