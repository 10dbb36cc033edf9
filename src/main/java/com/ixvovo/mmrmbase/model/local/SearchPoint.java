package com.ixvovo.mmrmbase.model.local;

/**
 * The "point" section of the search config: the search drawer of that list screen.
 */
public class SearchPoint extends SearchModel {
}
