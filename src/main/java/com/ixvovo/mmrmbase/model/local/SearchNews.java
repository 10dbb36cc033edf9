package com.ixvovo.mmrmbase.model.local;

/**
 * The "news" section of the search config: the search drawer of that list screen.
 */
public class SearchNews extends SearchModel {
}
