/*
 * Holds one parsed search response and exposes its sections, such as transactions, news, stores,
 * and coupon, point and voucher activities, through typed getters. The JSON is parsed once in the
 * constructor, and each getter then reads the matching field of the held Search.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import app.ui.util.WebContentLoader;
import com.ixvovo.mmrmbase.model.local.Search;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchEdm;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchShopStore;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.model.local.SearchVoucherActivity;
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;

public class SearchHelper {

    private Search mSearch;

    /**
     * WebContentLoader.fromJson turns the result string into a Search. When it returns null, an
     * empty Search is kept instead, so every getter can be called after construction without
     * dereferencing null.
     */
    public SearchHelper(Context mContext, String result) {
        mSearch = (Search) WebContentLoader.fromJson(mContext, result, Search.class);
        if (mSearch == null)
            mSearch = new Search();
    }

    public SearchTransaction getTransaction() {
        return mSearch.getTransaction();
    }

    public SearchNews getNews() {
        return mSearch.getNews();
    }

    public SearchEdm getEdm() {
        return mSearch.getEdm();
    }

    public SearchStore getStore() {
        return mSearch.getStore();
    }

    /**
     * From here on, the camel-case getters map onto the model's underscore-named accessors; for
     * example, getCouponActivity reads getCoupon_activity.
     */
    public SearchCouponActivity getCouponActivity() {
        return mSearch.getCoupon_activity();
    }

    public SearchCouponAvailableStore getCouponAvailableStore() {
        return mSearch.getCoupon_available_store();
    }

    public SearchPointActivity getPointActivity() {
        return mSearch.getPoint_activity();
    }

    public SearchPoint getPoint() {
        return mSearch.getPoint();
    }

    public SearchVoucherActivity getVoucherActivity() {
        return mSearch.getVoucher_activity();
    }

    public SearchVoucherAvailableStore getVoucherAvailableStore() {
        return mSearch.getVoucher_available_store();
    }

    public SearchPrivilegeAvailableStore getPrivilegeAvailableStore() {
        return mSearch.getPrivilege_available_store();
    }

    public SearchShopStore getShopStore() {
        return mSearch.getShop_store();
    }

}
