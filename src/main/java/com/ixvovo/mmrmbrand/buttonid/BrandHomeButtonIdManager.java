/*
 * Routes a tap on a brand home button to its action, chosen by the button's numeric id. Depending
 * on the id it opens an ARouter path with the brand id as an extra, shows a dialog, runs a link
 * block or CMS book lookup, goes through a login check, or opens a web view or browser. For the
 * asynchronous actions it passes the caller's load listener through, so the caller can show and
 * hide progress. Ids it does not recognise are handed to an intercept route, and id 99 opens a
 * popup whose entries are dispatched through the same method again.
 */
package com.ixvovo.mmrmbrand.buttonid;

import config.AppConfigManager;

import res.StringResourceIds;

import android.content.Context;
import android.os.Bundle;

import app.ui.util.TaskListener;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.CMSIdDirectHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.List;

public class BrandHomeButtonIdManager extends BaseButtonIdManager {

    /**
     * Callers receive onStartLoad and onFinishLoad around the asynchronous actions: link block,
     * CMS book, web view and browser.
     */
    public interface BrandButtonIdLoadListener {

        public void onStartLoad();

        public void onFinishLoad();

    }

    /**
     * The bean must be non-null because its id is read straight away, but brandInformationBean may
     * be null; each case then skips its action, navigates without brand extras, or leaves out the
     * JSON.
     */
    public static void bottomButtonsItemClick(Context context, ButtonBean bean, BrandInformationBean brandInformationBean,
                                              BrandButtonIdLoadListener loadListener) {
        // The click event is recorded before the switch, so it fires for every id, including 5 and
        // 7 which do nothing else, and again for each sub button picked from the "more" popup.
        BrandModuleEventHelper.getInstance().brandClickMainButton(brandInformationBean, bean);
        switch (bean.getButton_id()) {
            case 1: // brand store
                Postcard stampNavigation = ARouter.getInstance().build(context.getString(StringResourceIds.brandStorePath));
                if (brandInformationBean != null) {
                    stampNavigation.withInt("store_brand_id", brandInformationBean.getBrand_id());
                }
                stampNavigation.navigation();
                break;
            case 2: // menu list
                // Stays empty when the configured menu style is neither of the two values below; then
                // nothing opens.
                String targetPath = "";
                String menuStyle = AppConfigManager.getInstance().getStyleConfig().getMenuListStyle();
                // A switch on a null String throws NullPointerException, so a null style is mapped
                // to "", which matches no case and leaves targetPath empty.
                switch (menuStyle == null ? "" : menuStyle) {
                    case "discrete":
                        targetPath = context.getString(StringResourceIds.menuListDiscretePath);
                        break;
                    case "fusion":
                        targetPath = context.getString(StringResourceIds.menuListFusionPath);
                        break;
                }
                if (targetPath.isEmpty()) {
                    break;
                }
                // Without brand info the menu list opens with no brand id; with brand info for a
                // brand that has no menu, a dialog is shown instead of navigating.
                if (brandInformationBean != null) {
                    if (brandInformationBean.isBrand_has_menu()) {
                        ARouter.getInstance().build(targetPath)
                                .withInt("menu_list_brand_id", brandInformationBean.getBrand_id())
                                .navigation(context);
                    } else {
                        Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringResId("brandhome_a_nomenumsg")),
                                null);
                    }
                } else {
                    ARouter.getInstance().build(targetPath).navigation(context);
                }
                break;
            case 3: // brand link block
                if (brandInformationBean != null) {
                    // Popup maps to 2, alert to 1 and modal to 3; any other style keeps the
                    // default of 1.
                    int linkType = 1;
                    switch (AppConfigManager.getInstance().getStyleConfig().getBrandHomeLinkStyle()) {
                        case "popup":
                            linkType = 2;
                            break;
                        case "alert":
                            linkType = 1;
                            break;
                        case "modal":
                            linkType = 3;
                            break;
                    }
                    LinkBlockHelper.linkBlock(context, brandInformationBean.getLink_block(),
                            "standard",
                            new LinkBlockHelper.LinkBlockLoadListener() {
                                @Override
                                public void onStartLoad() {
                                    loadListener.onStartLoad();
                                }

                                @Override
                                public void onFinishLoad() {
                                    loadListener.onFinishLoad();
                                }
                            }, false, linkType);
                }
                break;
            case 4: // brand CMS book
                if (brandInformationBean != null) {
                    // With no CMS book id, a dialog is shown in place of the lookup.
                    if (brandInformationBean.getBrand_book_id() != null) {
                        CMSIdDirectHelper.getInstance().handleCMSBookId(context, brandInformationBean.getBrand_book_id(), "standard", new BaseCMSIdDirectHandler.CMSIdLoadListener() {

                            @Override
                            public void onStartLoad() {
                                if (loadListener != null) {
                                    loadListener.onStartLoad();
                                }
                            }

                            @Override
                            public void onFinishLoad() {
                                if (loadListener != null) {
                                    loadListener.onFinishLoad();
                                }
                            }

                        });
                    } else {
                        Utility.showCommonDialog(context, context.getString(AppConfigManager.getInstance().getStringResId("brandhome_a_nocmsmsg")),
                                null);
                    }
                }
                break;
            // Ids 5 and 7 have no action beyond the click event recorded above.
            case 5:
            case 7:
                break;
            case 6: // brand activity
                ARouter.getInstance().build(context.getString(StringResourceIds.brandActivityPath)).navigation();
                break;
            case 8: // brand EDM
                Postcard edmNavigation = ARouter.getInstance().build(context.getString(StringResourceIds.brandEdmPath));
                if (brandInformationBean != null) {
                    edmNavigation.withInt("edm_brand_id", brandInformationBean.getBrand_id());
                }
                edmNavigation.navigation();
                break;
            case 9: // brand shop, requires login
                if (brandInformationBean != null) {
                    // When the brand is known, its id travels in a bundle to the login check;
                    // without brand info the shop path is checked with no extras.
                    Bundle couponBundle = new Bundle();
                    couponBundle.putInt("shop_brand_id", brandInformationBean.getBrand_id());
                    LoginChecker.loginCheck(context, context.getString(StringResourceIds.brandShopPath), couponBundle);
                } else {
                    LoginChecker.loginCheck(context, context.getString(StringResourceIds.brandShopPath));
                }
                break;
            case 97: // open in web view
                openWebView(context, bean, new TaskListener() {
                    @Override
                    public void onStart() {
                        if (loadListener != null) {
                            loadListener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadListener != null) {
                            loadListener.onFinishLoad();
                        }
                    }
                });
                break;
            case 98: // open in browser
                openBrowser(context, bean, new TaskListener() {
                    @Override
                    public void onStart() {
                        if (loadListener != null) {
                            loadListener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (loadListener != null) {
                            loadListener.onFinishLoad();
                        }
                    }
                });
                break;
            case 99: // "more" popup with sub buttons
                final List<ButtonBean> moreButtonBeans = bean.getSub_buttons();
                MoreButtonPopupMenu moreButtonPopupMenu = new MoreButtonPopupMenu(context);
                // Choosing an entry re-enters this method with the same brand info and listener,
                // so the sub button is dispatched by its own id; a nested 99 opens another popup.
                moreButtonPopupMenu.setLinkBeanList(moreButtonBeans).setOnPopMenuClickListener((int position) -> bottomButtonsItemClick(context, moreButtonBeans.get(position), brandInformationBean, loadListener))
                        .build().show();
                break;
            default:
                // Unknown ids go to the intercept route with code 6 and the button id, so the
                // receiver can decide what to do with them.
                Postcard interceptRouteMoreProcessNavigation = ARouter.getInstance().build(context.getString(StringResourceIds.interceptRoutePath))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 6)
                        .withInt("brand_home_button_id", bean.getButton_id());
                if (brandInformationBean != null) {
                    // Brand info is serialised to a JSON string, because it travels as a string
                    // extra and the receiver must rebuild it.
                    Gson gson = new Gson();
                    interceptRouteMoreProcessNavigation
                            .withString("brand_home_brand_information", gson.toJson(brandInformationBean));
                }
                interceptRouteMoreProcessNavigation.navigation();
        }

    }

}
