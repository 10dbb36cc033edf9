package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Handles the response codes an API passes on instead of failing with them (e.g. token errors).
 */
public interface SpecialRCListener {
    void onHandleSpecialRC(String rc, String rm);
}
