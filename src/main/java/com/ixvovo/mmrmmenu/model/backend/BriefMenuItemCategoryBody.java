/*
 * Wraps one menu id as the parameter of the item-category request, which
 * MenuAPI.briefMenuItemCategory signs and posts.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the item categories of one menu.
 */
public class BriefMenuItemCategoryBody extends BaseParameterBody<BriefMenuItemCategoryBody.Params> {

    public BriefMenuItemCategoryBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int menu_id;

        /**
         * The id is stored as given; no range check is made here.
         */
        public Params(int menuId) {
            menu_id = menuId;
        }
    }
}
