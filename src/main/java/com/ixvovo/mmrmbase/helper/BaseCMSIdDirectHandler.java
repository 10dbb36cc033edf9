package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * Implemented by the CMS module and loaded by CMSIdDirectHelper from the class name in a string
 * resource. It opens CMS books, bookmarked pages and hyperlinks.
 */
public abstract class BaseCMSIdDirectHandler {

    /**
     * Lets the caller show and hide its progress while the handler loads.
     */
    public interface CMSIdLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    public abstract void handleBookId(Context context, int bookId, String cmsStyle, CMSIdLoadListener listener);

    public abstract void handleBookBookmarkPage(Context context, int bookId, int pageId, String cmsStyle, CMSIdLoadListener listener);

    public abstract void handleHyperlink(Context context, LinkBean hyperLink, CMSIdLoadListener cmsIdLoadListener, boolean needSecondVerification);
}
