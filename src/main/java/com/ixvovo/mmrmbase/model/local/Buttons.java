/*
 * Gives the rest of the app the button layout of each screen: one field per top-level key of the
 * buttons config, read through getters that put a fresh empty section in place of a missing key.
 * The class has no setters. Gson writes the fields by reflection while parsing, and screens only
 * read them afterwards.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The buttons config file as parsed by Gson, one section per screen. Each getter returns an empty section for a key the file lacks,
 * so it never returns null.
 */
public class Buttons {
    /**
     * With Gson's default naming, each field name is the JSON key it is read from. Renaming a
     * field stops that section from loading, and its getter then falls back to the empty section.
     */
    private BrandHome brand_home;
    private Home home;
    private MemberHome member_home;
    private MemberLogin member_login;
    private MemberPortal member_portal;
    private PointDetail point_detail;
    private ServiceHome service_home;
    private SettingHome setting_home;
    private SideMenu side_menu;
    private StoreDetail store_detail;

    public BrandHome getBrand_home() {
        return brand_home == null ? new BrandHome() : brand_home;
    }

    public Home getHome() {
        return home == null ? new Home() : home;
    }

    public MemberHome getMember_home() {
        return member_home == null ? new MemberHome() : member_home;
    }

    public MemberLogin getMember_login() {
        return member_login == null ? new MemberLogin() : member_login;
    }

    public MemberPortal getMember_portal() {
        return member_portal == null ? new MemberPortal() : member_portal;
    }

    public PointDetail getPoint_detail() {
        return point_detail == null ? new PointDetail() : point_detail;
    }

    public ServiceHome getService_home() {
        return service_home == null ? new ServiceHome() : service_home;
    }

    public SettingHome getSetting_home() {
        return setting_home == null ? new SettingHome() : setting_home;
    }

    public SideMenu getSide_menu() {
        return side_menu == null ? new SideMenu() : side_menu;
    }

    public StoreDetail getStore_detail() {
        return store_detail == null ? new StoreDetail() : store_detail;
    }
}
