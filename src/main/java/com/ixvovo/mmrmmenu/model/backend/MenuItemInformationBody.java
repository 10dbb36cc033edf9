/*
 * Wraps the ids of the menu items to fetch, and whether to ask for their full detail, as the
 * parameter of MenuAPI.menuItemInformation.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the given menu items; full_info adds the detail fields.
 */
public class MenuItemInformationBody extends BaseParameterBody<MenuItemInformationBody.Params> {

    public MenuItemInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> menu_item_ids;
        private boolean full_info;

        /**
         * The id list is stored as passed, not copied.
         */
        public Params(List<Integer> menuItemIds, boolean fullInfo) {
            menu_item_ids = menuItemIds;
            full_info = fullInfo;
        }
    }
}
