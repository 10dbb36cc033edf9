/*
 * Holds per-screen image settings read once from a file through WebContentLoader.readCache into an
 * ImagesBean, and exposes each screen's section through its own getter. When reading yields null a
 * new empty ImagesBean takes its place, so the getters never dereference null, though what they
 * return then depends on ImagesBean's defaults. Every getter reads the same bean; nothing is
 * reloaded after construction.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import app.ui.util.WebContentLoader;

import com.ixvovo.mmrmbase.model.local.BrandHomeImagesBean;
import com.ixvovo.mmrmbase.model.local.CouponActivityDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.CouponDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.HomeAdImagesBean;
import com.ixvovo.mmrmbase.model.local.ImagesBean;
import com.ixvovo.mmrmbase.model.local.MenuDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.MyCouponDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.NewsListImageBean;
import com.ixvovo.mmrmbase.model.local.PointActivityDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.StdCMSPageImagesBean;
import com.ixvovo.mmrmbase.model.local.StoreDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.SubscriptionMyPrivilegeDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.SubscriptionPrivilegeDetailImagesBean;

public class ImagesHelper {
    /**
     * Parsed image settings; set only in the constructor and never null afterwards.
     */
    private ImagesBean scaleBean;

    public ImagesHelper(Context context, String imagesFileName) {
        // readCache is given ImagesBean.class, and its result is cast to that type here.
        scaleBean = (ImagesBean) WebContentLoader.readCache(context, imagesFileName, ImagesBean.class);
        if (scaleBean == null) {
            scaleBean = new ImagesBean();
        }
    }

    public BrandHomeImagesBean getBrandHome() {
        return scaleBean.getBrand_home();
    }

    public CouponActivityDetailImagesBean getCouponActivityDetail() {
        return scaleBean.getCoupon_activity_detail();
    }

    public CouponDetailImagesBean getCouponDetail() {
        return scaleBean.getCoupon_detail();
    }

    public HomeAdImagesBean getHomeAd() {
        return scaleBean.getHome_ad();
    }

    public MenuDetailImagesBean getMenuDetail() {
        return scaleBean.getMenu_detail();
    }

    public SubscriptionMyPrivilegeDetailImagesBean getMyPrivilegeDetail() {
        return scaleBean.getMy_privilege_detail();
    }

    public NewsListImageBean getNewsList() {
        return scaleBean.getNews_list();
    }

    public PointActivityDetailImagesBean getPointActivityDetail() {
        return scaleBean.getPoint_activity_detail();
    }

    public SubscriptionPrivilegeDetailImagesBean getPrivilegeDetail() {
        return scaleBean.getPrivilege_detail();
    }

    public StdCMSPageImagesBean getStdCMSPage() {
        return scaleBean.getStd_cms_page();
    }

    public StoreDetailImagesBean getStoreDetail() {
        return scaleBean.getStore_detail();
    }

    /**
     * Callers must use the name geyMyCouponDetail as it stands; it returns the my_coupon_detail
     * section like the other getters.
     */
    public MyCouponDetailImagesBean geyMyCouponDetail() {
        return scaleBean.getMy_coupon_detail();
    }
}
