/*
 * Pairs a brand id with its menus for the menu screens; both are filled through setters.
 */
package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand of the menu screens together with the menus it owns.
 */
public class MenuBrandData {
    private int brandId;
    /**
     * Starts as an empty list, so a brand whose menus were never set reads as having none;
     * setMenuBeanList replaces the list rather than copying it.
     */
    private List<BriefMenuListBean> menuBeanList = new ArrayList<>();

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public List<BriefMenuListBean> getMenuBeanList() {
        return menuBeanList;
    }

    public void setMenuBeanList(List<BriefMenuListBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
    }
}
