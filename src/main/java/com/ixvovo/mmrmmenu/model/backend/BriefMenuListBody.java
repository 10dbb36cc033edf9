/*
 * Wraps a list of brand ids as the parameter of the brief menu list request, which
 * MenuAPI.briefMenuList signs and posts.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the menus of the given brands.
 */
public class BriefMenuListBody extends BaseParameterBody<BriefMenuListBody.Params> {

    public BriefMenuListBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;

        /**
         * Keeps the caller's list itself, not a copy; an empty list is passed on unchanged.
         */
        public Params(List<Integer> brandIds) {
            brand_ids = brandIds;
        }
    }
}
