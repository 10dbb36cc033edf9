package com.ixvovo.mmrmbase.model.local;

/**
 * The "edm" section of the search config: the search drawer of that list screen.
 */
public class SearchEdm extends SearchModel {
}
