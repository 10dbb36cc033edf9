/*
 * Loads a JSON file of per-screen button settings into a Buttons object once, at construction, and
 * hands out each screen's section through plain getters.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.BrandHome;
import com.ixvovo.mmrmbase.model.local.Buttons;
import com.ixvovo.mmrmbase.model.local.Home;
import com.ixvovo.mmrmbase.model.local.MemberHome;
import com.ixvovo.mmrmbase.model.local.MemberLogin;
import com.ixvovo.mmrmbase.model.local.MemberPortal;
import com.ixvovo.mmrmbase.model.local.PointDetail;
import com.ixvovo.mmrmbase.model.local.ServiceHome;
import com.ixvovo.mmrmbase.model.local.SettingHome;
import com.ixvovo.mmrmbase.model.local.SideMenu;
import com.ixvovo.mmrmbase.model.local.StoreDetail;

import app.ui.util.WebContentLoader;

public class ButtonHelper {

    /**
     * Never null after construction, because a failed load falls back to a newly constructed
     * Buttons. The getters can therefore be called without guarding this field, though a section
     * they return may still be null.
     */
    private Buttons mButtons;

    public ButtonHelper(Context context, String JSONFileLocalPath) {
        // The path and target class go to WebContentLoader.loadObject, and whatever it returns,
        // including null, is kept.
        mButtons = WebContentLoader.loadObject(context, JSONFileLocalPath, Buttons.class);
        if (mButtons == null) mButtons = new Buttons();
    }

    public BrandHome getBrandHome() {
        // Each getter returns the matching section of the loaded object as is; what comes back for
        // a section absent from the JSON depends on Buttons.
        return mButtons.getBrand_home();
    }

    public Home getHome() {
        return mButtons.getHome();
    }

    public MemberHome getMemberHome() {
        return mButtons.getMember_home();
    }

    public MemberLogin getMemberLogin() {
        return mButtons.getMember_login();
    }

    public MemberPortal getMemberPortal() {
        return mButtons.getMember_portal();
    }

    public PointDetail getPointDetail() {
        return mButtons.getPoint_detail();
    }

    public ServiceHome getServiceHome() {
        return mButtons.getService_home();
    }

    public SettingHome getSettingHome() {
        return mButtons.getSetting_home();
    }

    public SideMenu getSideMenu() {
        return mButtons.getSide_menu();
    }

    public StoreDetail getStoreDetail() {
        return mButtons.getStore_detail();
    }

}
