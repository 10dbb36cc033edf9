/*
 * Declares the ARouter provider for CMS and message-inbox requests. Each method takes the nested
 * Params of its body class and a non-null RequestCallback and returns nothing, so results reach
 * the caller only through the callback.
 */
package com.ixvovo.mmrmbase.provider;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.wmaapikit.network.RequestCallback;

public interface BaseCMSSearchProvider extends IProvider {
    void memberMessageInbox(@NonNull MemberMessageInboxBody.Params params, @NonNull RequestCallback callback);
    void publicMessageInbox(@NonNull PublicMessageInboxBody.Params params, @NonNull RequestCallback callback);
    void getCMSSearchListItemInformation(@NonNull CMSSearchListItemBody.Params params, @NonNull RequestCallback callback);
    void cmsListCategoryInformation(@NonNull CMSListCategoryInformationBody.Params params, @NonNull RequestCallback callback);
}
