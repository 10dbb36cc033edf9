/*
 * Lazily creates one CMSAPI, which builds a Retrofit CMSQuery service from MMRMBase_API's
 * retrofitBuilder when a server URL is set. Each public method passes its body through encrypt,
 * asks the service for the matching call, and hands that call with the subscriber to toSubscribe.
 * resetInstance drops the shared instance, so the next getInstance constructs a new one and builds
 * a new service.
 */
package com.ixvovo.mmrmcms.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * The CMS module's API as a singleton, on the app-wide server settings of MMRMBase_API. Each call
 * signs its body and posts it to the matching CMSQuery endpoint. CMSAppCreateObserver resets it
 * on a config change, so the next getInstance builds it on the new server URL.
 */
public class CMSAPI extends MMRMBase_API {

    private static volatile CMSAPI instance = null;
    /**
     * Stays null when the server URL was empty at construction. Every request method dereferences
     * it, so a server URL must be set before the instance is first built, or the calls throw
     * NullPointerException until the instance is reset and rebuilt.
     */
    private CMSQuery service;

    public static CMSAPI getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // keep concurrent first calls from building two instances.
        if (instance == null) {
            synchronized (CMSAPI.class) {
                if (instance == null) {
                    instance = new CMSAPI();
                }
            }
        }
        return instance;
    }

    private CMSAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(CMSQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        // Only clears the static reference. A caller still holding the old instance keeps using
        // its old service.
        instance = null;
    }

    public void cmsBook(CMSBookBody body, ApiSubscriber subscriber) {
        toSubscribe(service.cmsBook(encrypt(body)), subscriber);
    }

    public void cmsBookPage(CMSBookPageBody body, ApiSubscriber subscriber) {
        toSubscribe(service.cmsBookPage(encrypt(body)), subscriber);
    }

    public void publicMessageInbox(PublicMessageInboxBody body, ApiSubscriber subscriber) {
        toSubscribe(service.publicMessageInbox(encrypt(body)), subscriber);
    }

    public void memberMessageInbox(MemberMessageInboxBody body, ApiSubscriber subscriber) {
        toSubscribe(service.memberMessageInbox(encrypt(body)), subscriber);
    }

    public void searchCMSListItem(CMSSearchListItemBody body, ApiSubscriber subscriber) {
        toSubscribe(service.searchCMSListItem(encrypt(body)), subscriber);
    }

    public void cmsListCategoryInformation(CMSListCategoryInformationBody body, ApiSubscriber subscriber) {
        toSubscribe(service.cmsListCategoryInformation(encrypt(body)), subscriber);
    }

    public void cmsHyperlinkInformation(CMSHyperlinkInformationBody body, ApiSubscriber subscriber) {
        toSubscribe(service.cmsHyperlinkInformation(encrypt(body)), subscriber);
    }
}
