/*
 * A request body for member levels. The caller fills Params with level ids, and the constructor
 * stores them as the request parameter.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the given member levels.
 */
public class LevelInformationBody extends BaseParameterBody<LevelInformationBody.Params> {

    public LevelInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * The ids of the levels to look up.
         */
        private List<Integer> level_id;

        public void setLevel_id(List<Integer> level_id) {
            this.level_id = level_id;
        }
    }
}
