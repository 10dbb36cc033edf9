package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Implemented by the module that shows the CMS modal ad, and loaded by CMSModalAdHelper from the
 * class name in a string resource.
 */
public abstract class BaseModalAdHandler {

    /**
     * Passed to showModalAd. No handler in this tree calls it back, so it declares no callbacks
     * yet.
     */
    public interface ModalAdListener {
    }

    public abstract void showModalAd(Context context, ModalAdListener listener);
}
