package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for every mission category; it takes no parameters.
 */
public class MissionCategoryBody extends BaseParameterBody<MissionCategoryBody.Params> {

    public MissionCategoryBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
    }
}
