/*
 * Serves CMS search, category and message inbox requests behind the BaseCMSSearchProvider
 * interface, registered with ARouter at /cms/CMSSearchProvider. Each request method wraps its
 * Params in the matching request body. It hands that body to the CMSAPI singleton together with an
 * ApiSubscriber that reports the outcome to the caller's RequestCallback. init has to run first,
 * because every ApiSubscriber is built with the Context it stores.
 */
package com.ixvovo.mmrmcms.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

@Route(path = "/cms/CMSSearchProvider")
public class CMSSearchProvider implements BaseCMSSearchProvider {

    /**
     * Null until init is called, and shared by all requests made through this provider.
     */
    private Context mContext;

    @Override
    public void cmsListCategoryInformation(CMSListCategoryInformationBody.Params params, RequestCallback requestCallback) {
        CMSAPI.getInstance().cmsListCategoryInformation(new CMSListCategoryInformationBody(params), new ApiSubscriber<>(mContext, requestCallback));
    }

    @Override
    public void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params, RequestCallback requestCallback) {
        CMSAPI.getInstance().searchCMSListItem(new CMSSearchListItemBody(params), new ApiSubscriber<>(mContext, requestCallback));
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void memberMessageInbox(MemberMessageInboxBody.Params params, RequestCallback requestCallback) {
        CMSAPI.getInstance().memberMessageInbox(new MemberMessageInboxBody(params), new ApiSubscriber<>(mContext, requestCallback));
    }

    @Override
    public void publicMessageInbox(PublicMessageInboxBody.Params params, RequestCallback requestCallback) {
        CMSAPI.getInstance().publicMessageInbox(new PublicMessageInboxBody(params), new ApiSubscriber<>(mContext, requestCallback));
    }
}
