package com.ixvovo.mmrmconfigapi.model.backend;

/**
 * Asks for the values of the given config keys.
 * Its parameters are BriefConfigBody's.
 */
public class BriefCopywritingConfigBody extends BriefConfigBody {

    public BriefCopywritingConfigBody(Params params) {
        super(params);
    }
}
