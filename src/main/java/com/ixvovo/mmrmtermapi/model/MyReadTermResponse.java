package com.ixvovo.mmrmtermapi.model;

/**
 * "results": a list of term types, each with its terms.
 * The same shape as BriefTermResponse.
 */
public class MyReadTermResponse extends BriefTermResponse {
}
