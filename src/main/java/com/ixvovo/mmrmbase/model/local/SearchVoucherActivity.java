package com.ixvovo.mmrmbase.model.local;

/**
 * The "voucher_activity" section of the search config: the search drawer of that list screen.
 */
public class SearchVoucherActivity extends SearchModel {
}
