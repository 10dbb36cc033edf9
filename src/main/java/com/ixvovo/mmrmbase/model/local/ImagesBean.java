/*
 * Gives each screen the size ratio of its images: one field per top-level key of the images
 * config, with each getter putting a new empty section in place of an absent key. Callers can
 * chain calls without null checks. For example, getBrand_home().getSize_ratio().getDimenRatio()
 * yields "" when the file has no brand_home, because BaseImagesBean also replaces a missing ratio.
 * There are no setters; Gson fills the fields by reflection.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The images config file as parsed by Gson, one section per screen. Each getter returns an empty section for a key the file lacks,
 * so it never returns null.
 */
public class ImagesBean {
    /**
     * Field names are the JSON keys and need not match the type names: my_privilege_detail and
     * privilege_detail hold the Subscription section types, and news_list holds NewsListImageBean.
     */
    private BrandHomeImagesBean brand_home;
    private CouponActivityDetailImagesBean coupon_activity_detail;
    private CouponDetailImagesBean coupon_detail;
    private HomeAdImagesBean home_ad;
    private MenuDetailImagesBean menu_detail;
    private SubscriptionMyPrivilegeDetailImagesBean my_privilege_detail;
    private NewsListImageBean news_list;
    private PointActivityDetailImagesBean point_activity_detail;
    private SubscriptionPrivilegeDetailImagesBean privilege_detail;
    private StdCMSPageImagesBean std_cms_page;
    private StoreDetailImagesBean store_detail;
    private MyCouponDetailImagesBean my_coupon_detail;

    /**
     * A missing section is built anew on every call, so two calls return different objects, and
     * nothing set on the returned one is kept.
     */
    public BrandHomeImagesBean getBrand_home() {
        return brand_home == null ? new BrandHomeImagesBean() : brand_home;
    }

    public CouponActivityDetailImagesBean getCoupon_activity_detail() {
        return coupon_activity_detail == null ? new CouponActivityDetailImagesBean() : coupon_activity_detail;
    }

    public CouponDetailImagesBean getCoupon_detail() {
        return coupon_detail == null ? new CouponDetailImagesBean() : coupon_detail;
    }

    public HomeAdImagesBean getHome_ad() {
        return home_ad == null ? new HomeAdImagesBean() : home_ad;
    }

    public MenuDetailImagesBean getMenu_detail() {
        return menu_detail == null ? new MenuDetailImagesBean() : menu_detail;
    }

    public SubscriptionMyPrivilegeDetailImagesBean getMy_privilege_detail() {
        return my_privilege_detail == null ? new SubscriptionMyPrivilegeDetailImagesBean() : my_privilege_detail;
    }

    public NewsListImageBean getNews_list() {
        return news_list == null ? new NewsListImageBean() : news_list;
    }

    public PointActivityDetailImagesBean getPoint_activity_detail() {
        return point_activity_detail == null ? new PointActivityDetailImagesBean() : point_activity_detail;
    }

    public SubscriptionPrivilegeDetailImagesBean getPrivilege_detail() {
        return privilege_detail == null ? new SubscriptionPrivilegeDetailImagesBean() : privilege_detail;
    }

    public StdCMSPageImagesBean getStd_cms_page() {
        return std_cms_page == null ? new StdCMSPageImagesBean() : std_cms_page;
    }

    public StoreDetailImagesBean getStore_detail() {
        return store_detail == null ? new StoreDetailImagesBean() : store_detail;
    }

    public MyCouponDetailImagesBean getMy_coupon_detail() {
        return my_coupon_detail == null ? new MyCouponDetailImagesBean() : my_coupon_detail;
    }
}
