/*
 * Holds one SearchModel subclass per list screen, each filled from the search config key that
 * matches its field name. A screen reads its drawer through the matching getter. Every section
 * type extends SearchModel, so all share the title, button texts and item list.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The search config file as parsed by Gson, one section per list screen. Each getter returns an empty section for a key the file lacks,
 * so it never returns null.
 */
public class Search {
    /**
     * Each field carries the name of its config key, as coupon_activity for "coupon_activity", so
     * a section whose key is absent stays null here.
     */
    private SearchTransaction transaction;
    private SearchNews news;
    private SearchEdm edm;
    private SearchStore store;
    private SearchCouponActivity coupon_activity;
    private SearchCouponAvailableStore coupon_available_store;
    private SearchPointActivity point_activity;
    private SearchPoint point;
    private SearchVoucherActivity voucher_activity;
    private SearchVoucherAvailableStore voucher_available_store;
    private SearchPrivilegeAvailableStore privilege_available_store;
    private SearchShopStore shop_store;

    public SearchTransaction getTransaction() {
        // A missing section yields a new SearchTransaction on each call that is never stored back,
        // so setTitle or setItems called on it is lost; every getter below works the same way.
        return transaction == null ? new SearchTransaction() : transaction;
    }

    public SearchNews getNews() {
        return news == null ? new SearchNews() : news;
    }

    public SearchEdm getEdm() {
        return edm == null ? new SearchEdm() : edm;
    }

    public SearchStore getStore() {
        return store == null ? new SearchStore() : store;
    }

    public SearchCouponActivity getCoupon_activity() {
        return coupon_activity == null ? new SearchCouponActivity() : coupon_activity;
    }

    public SearchCouponAvailableStore getCoupon_available_store() {
        return coupon_available_store == null ? new SearchCouponAvailableStore() : coupon_available_store;
    }

    public SearchPointActivity getPoint_activity() {
        return point_activity == null ? new SearchPointActivity() : point_activity;
    }

    public SearchPoint getPoint() {
        return point == null ? new SearchPoint() : point;
    }

    public SearchVoucherActivity getVoucher_activity() {
        return voucher_activity == null ? new SearchVoucherActivity() : voucher_activity;
    }

    public SearchVoucherAvailableStore getVoucher_available_store() {
        return voucher_available_store == null ? new SearchVoucherAvailableStore() : voucher_available_store;
    }

    public SearchPrivilegeAvailableStore getPrivilege_available_store() {
        return privilege_available_store == null ? new SearchPrivilegeAvailableStore() : privilege_available_store;
    }

    public SearchShopStore getShop_store() {
        // The default here is an empty SearchShopStore whose getItems returns an empty list.
        return shop_store == null ? new SearchShopStore() : shop_store;
    }
}
