package com.ixvovo.mmrmbase.model.local;

/**
 * The "store" section of the search config: the search drawer of that list screen.
 */
public class SearchStore extends SearchModel {
}
