/*
 * Params has no fields, so every request sends an empty parameter object.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the public message inbox.
 */
public class PublicMessageInboxBody extends BaseParameterBody<PublicMessageInboxBody.Params> {

    public PublicMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
    }
}
