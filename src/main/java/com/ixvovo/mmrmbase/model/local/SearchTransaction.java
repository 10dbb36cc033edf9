package com.ixvovo.mmrmbase.model.local;

/**
 * The "transaction" section of the search config: the search drawer of that list screen.
 */
public class SearchTransaction extends SearchModel {
}
