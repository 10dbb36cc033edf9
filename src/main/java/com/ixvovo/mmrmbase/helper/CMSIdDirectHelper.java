/*
 * Lazily creates one shared helper that builds a handler by reflection from a class name in a
 * string resource, then forwards book, bookmark and hyperlink navigation requests to it. If the
 * class cannot be loaded, cast or created, the handler stays null, every request is dropped, and
 * the listeners passed in get no callback.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmnetwork.model.LinkBean;

public class CMSIdDirectHelper {

    private static volatile CMSIdDirectHelper sInstance;
    /**
     * Null when reflection failed in the constructor; each public method checks it before
     * delegating.
     */
    private BaseCMSIdDirectHandler mBaseBookIdHandler;

    private CMSIdDirectHelper() {
        try {
            Context mContext = BaseMyApplication.getContext();
            String handlerCanonicalName = mContext.getString(StringIds.cms_id_direct_handler);
            // The resource must hold a fully qualified class name whose class extends
            // BaseCMSIdDirectHandler and has an accessible no-arg constructor. Otherwise an
            // exception is thrown here and swallowed below.
            mBaseBookIdHandler = (BaseCMSIdDirectHandler) Class.forName(handlerCanonicalName).newInstance();
        } catch (Exception ignored) {

        }
    }

    /**
     * Double-checked locking on the volatile field, so the reflective constructor runs at most
     * once however many threads call this.
     */
    public static CMSIdDirectHelper getInstance() {
        if (sInstance == null) {
            synchronized (LocalConfigHelper.class) {
                if (sInstance == null) {
                    sInstance = new CMSIdDirectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param context           Context
     * @param bookId            書本id
     * @param cmsId             要跳轉的 CMSId
     * @param cmsIdLoadListener 接收
     */
    public void handleCMSBookId(Context context, int bookId, String cmsId, BaseCMSIdDirectHandler.CMSIdLoadListener cmsIdLoadListener) {
        // With no handler the call returns at once and cmsIdLoadListener is never invoked; the two
        // methods below behave the same way.
        if (mBaseBookIdHandler != null) {
            mBaseBookIdHandler.handleBookId(context, bookId, cmsId, cmsIdLoadListener);
        }
    }

    /**
     * @param context            Context
     * @param bookId             書籍 ID
     * @param bookmarkId         書籤 ID
     * @param openBookBookmarkId 看書頁開起後須執行之書籤 ID
     * @param cmsIdLoadListener  書區加載書籤的 listener
     */
    public void handleBookBookmarkPage(Context context, int bookId, int bookmarkId, String openBookBookmarkId,
                                       BaseCMSIdDirectHandler.CMSIdLoadListener cmsIdLoadListener) {
        if (mBaseBookIdHandler != null) {
            mBaseBookIdHandler.handleBookBookmarkPage(context, bookId, bookmarkId, openBookBookmarkId, cmsIdLoadListener);
        }
    }

    /**
     * @param context           Context
     * @param link              網址結構物件
     * @param cmsIdLoadListener 回調
     * @param inApp             開在 APP 內瀏覽器或是開在系統瀏覽器
     */
    public void handleHyperlink(Context context, LinkBean link, BaseCMSIdDirectHandler.CMSIdLoadListener cmsIdLoadListener, boolean inApp) {
        if (mBaseBookIdHandler != null) {
            mBaseBookIdHandler.handleHyperlink(context, link, cmsIdLoadListener, inApp);
        }
    }

}
