package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the redeem types of the running point activities; it carries no parameters.
 */
public class BriefPointActivityTypeBody extends BaseParameterBody<Object> {

    public BriefPointActivityTypeBody() {
    }
}
