package com.ixvovo.mmrmbase.model.local;

/**
 * The "shop_store" section of the search config: the search drawer of that list screen.
 */
public class SearchShopStore extends SearchModel {
}
