/*
 * Holds a navigation target whose handling depends on whether the user is logged in, in one of
 * three shapes: an ARouter route with an optional Bundle and intent flags, a LinkBean, or a scheme
 * Uri with a load listener. Each constructor sets the type tag and fills only its own group of
 * fields, leaving the other groups null. navigationLogin opens the target directly.
 * navigationNonLogin opens the login route for result with request code 14 and carries the target
 * along as extras. The setters change the tag and the fields independently, so callers must keep
 * the two consistent.
 */
package com.ixvovo.mmrmbase.model.local;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmnetwork.model.LinkBean;

public class LoginCheckData
{
    public static final int TYPE_ROUTE = 0;
    public static final int TYPE_LINK_BLOCK = 1;
    public static final int TYPE_SCHEME = 2;

    /**
     * Marker annotation placed on loginNavigationType; as declared it has no members and no value
     * list, so it does not limit which ints are assigned.
     */
    public @interface LoginNavigationTypeEnumDef {}

    /**
     * Type tag that selects which field group both navigation methods read; only the TYPE_* values
     * 0, 1 and 2 lead to any navigation.
     */
    private @LoginNavigationTypeEnumDef int loginNavigationType;

    // =================== 路由 ===================
    private String routeName;
    private Bundle bundle;
    /**
     * Boxed so that null means no flags; both navigation methods skip the flags when it is null.
     */
    private Integer flag;
    // =================== 路由 ===================

    // =================== Link Block ===================
    private LinkBean linkBean;
    // =================== Link Block ===================

    // =================== Scheme ===================
    private Uri schemeUri;
    private SchemeHelper.SchemeLoadListener schemeLoadListener;
    // =================== Scheme ===================

    // 一般路由
    public LoginCheckData(String routeName, final Bundle bundle, final Integer flag)
    {
        this.loginNavigationType = TYPE_ROUTE;
        this.routeName = routeName;
        this.bundle = bundle;
        this.flag = flag;
    }

    // Link Block
    public LoginCheckData(LinkBean linkBean)
    {
        this.loginNavigationType = TYPE_LINK_BLOCK;
        this.linkBean = linkBean;
    }

    // Scheme
    public LoginCheckData(Uri schemeUri, SchemeHelper.SchemeLoadListener listener)
    {
        this.loginNavigationType = TYPE_SCHEME;
        this.schemeUri = schemeUri;
        this.schemeLoadListener = listener;
    }

    // =================== Getter ===================
    public Bundle getBundle()
    {
        return bundle;
    }

    public Integer getFlag()
    {
        return flag;
    }

    public LinkBean getLinkBean()
    {
        return linkBean;
    }

    public int getLoginNavigationType()
    {
        return loginNavigationType;
    }

    public String getRouteName()
    {
        // Maps null to "" so the TextUtils.isEmpty checks below treat a missing route and an empty
        // route the same way.
        return routeName == null ? "" : routeName;
    }

    public SchemeHelper.SchemeLoadListener getSchemeLoadListener()
    {
        return schemeLoadListener;
    }

    public Uri getSchemeUri()
    {
        return schemeUri;
    }
    // =================== Getter ===================

    // =================== Setter ===================
    public void setSchemeUri(Uri schemeUri)
    {
        this.schemeUri = schemeUri;
    }

    public void setLoginNavigationType(int loginNavigationType)
    {
        // Accepts any int; with a value outside 0 to 2, navigationLogin does nothing and
        // navigationNonLogin builds a postcard but never navigates it.
        this.loginNavigationType = loginNavigationType;
    }

    public void setSchemeLoadListener(SchemeHelper.SchemeLoadListener schemeLoadListener)
    {
        this.schemeLoadListener = schemeLoadListener;
    }

    public void setLinkBean(LinkBean linkBean)
    {
        this.linkBean = linkBean;
    }

    public void setBundle(Bundle bundle)
    {
        this.bundle = bundle;
    }

    public void setFlag(Integer flag)
    {
        this.flag = flag;
    }

    public void setRouteName(String routeName)
    {
        this.routeName = routeName;
    }
    // =================== Setter ===================

    /**
     * 處於已登入狀態時，直接導向目標頁面
     */
    public void navigationLogin(final Context activity)
    {
        // The type checks are separate ifs rather than else-if, but the tag holds a single value,
        // so at most one branch runs.
        if (getLoginNavigationType() == TYPE_ROUTE && !TextUtils.isEmpty(getRouteName()))
        {
            // 帶路由
            Postcard postcard = ARouter.getInstance().build(getRouteName());
            if (getBundle() != null)
            {
                postcard.with(getBundle());
            }
            if (getFlag() != null)
            {
                postcard.withFlags(getFlag());
            }

            postcard.navigation(activity);
        }
        if (getLoginNavigationType() == TYPE_SCHEME && getSchemeUri() != null)
        {
            // 帶 Scheme
            SchemeHelper.openScheme(activity, getSchemeUri().toString(), getSchemeLoadListener());
        }
        // Link Block targets are not navigated when the user is already logged in.
        if (getLoginNavigationType() == TYPE_LINK_BLOCK)
        {
            // Link Block 類型在此不做導向
        }
    }

    /**
     * 處於未登入狀態時，導向登入頁並帶入目標頁面資訊
     */
    public void navigationNonLogin(final Context activity)
    {
        // The login route path comes from a string resource, so it is read through the Context on
        // every call.
        Postcard postcard = ARouter.getInstance().build(activity.getString(StringIds.loginRoute));
        // Unlike navigationLogin, a route-type target still opens the login page when the route
        // name is empty; only the target_route extra is left out.
        if (getLoginNavigationType() == TYPE_ROUTE)
        {
            if (!TextUtils.isEmpty(getRouteName()))
            {
                postcard.withString("target_route", getRouteName());
            }
            if (getBundle() != null)
            {
                postcard.withBundle("target_activity_bundle", getBundle());
            }
            if (getFlag() != null)
            {
                postcard.withInt("target_activity_flags", getFlag());
            }

            // The cast requires an Activity, since navigation for result needs one; passing any
            // other Context throws ClassCastException here.
            postcard.navigation((Activity) activity, 14);
        }
        else if (getLoginNavigationType() == TYPE_LINK_BLOCK)
        {
            if (getLinkBean() != null)
            {
                // The LinkBean is serialised to JSON with Gson so it can travel as a plain string
                // extra.
                postcard.withString("target_link", new Gson().toJson(getLinkBean()));
            }
            postcard.navigation((Activity) activity, 14);
        }
        else if (getLoginNavigationType() == TYPE_SCHEME)
        {
            if (getSchemeUri() != null)
            {
                postcard.withString("target_scheme", getSchemeUri().toString());
            }
            postcard.navigation((Activity) activity, 14);
        }
    }
}
