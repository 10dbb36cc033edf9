package com.ixvovo.mmrmbase.model.local;

/**
 * The "news" section of the search config. Nothing in the start of the app reads its search
 * items yet, so it declares none.
 */
public class SearchNews {
}
