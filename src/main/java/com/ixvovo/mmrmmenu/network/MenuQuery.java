/*
 * Declares the Retrofit POST calls of the menu module; each returns an RxJava Observable of the
 * typed response for its path.
 */
package com.ixvovo.mmrmmenu.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The menu endpoints; each posts the signed body built by MenuAPI.
 */
public interface MenuQuery {
    /**
     * These paths are relative, so they resolve against the base URL of the Retrofit instance that
     * MenuAPI builds.
     */
    @POST("menu/brief_menu_list")
    Observable<BriefMenuListResponse> briefMenuList(@Body GeneralSignBody body);

    @POST("menu/brief_menu_item_category")
    Observable<BriefMenuItemCategoryResponse> briefMenuItemCategory(@Body GeneralSignBody body);

    @POST("menu/menu_item_information")
    Observable<MenuItemInformationResponse> menuItemInformation(@Body GeneralSignBody body);
}
