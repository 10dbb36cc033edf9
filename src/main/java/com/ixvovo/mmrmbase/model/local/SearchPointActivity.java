package com.ixvovo.mmrmbase.model.local;

/**
 * The "point_activity" section of the search config: the search drawer of that list screen.
 */
public class SearchPointActivity extends SearchModel {
}
