/*
 * A Timber tree whose log drops every message, so planting it logs nothing.
 */
package com.ixvovo.mmrmbase.common;

import timber.log.Timber;

public class DefaultTimberReleaseTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Do nothing
    }
}
