/*
 * Declares the Retrofit endpoints of the CMS backend: each method sends a GeneralSignBody as the
 * body of a POST to a path under cms/ and returns an RxJava Observable that emits the typed
 * response. With Retrofit's RxJava adapter the request is made when the Observable is subscribed
 * to, not when the method is called.
 */
package com.ixvovo.mmrmcms.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CMSQuery {

    /**
     * Book and book page requests return the response models of this CMS package, while the other
     * endpoints return response types from the mmrmbase package.
     */
    @POST("cms/cms_book")
    Observable<CMSBookResponse> cmsBook(@Body GeneralSignBody body);

    @POST("cms/cms_book_page")
    Observable<CMSBookPageResponse> cmsBookPage(@Body GeneralSignBody body);

    @POST("cms/public_message_inbox")
    Observable<PublicMessageInboxResponse> publicMessageInbox(@Body GeneralSignBody body);

    @POST("cms/member_message_inbox")
    Observable<MemberMessageInboxResponse> memberMessageInbox(@Body GeneralSignBody body);

    @POST("cms/search_cms_list_item")
    Observable<CMSSearchListItemResponse> searchCMSListItem(@Body GeneralSignBody body);

    @POST("cms/cms_list_category_information")
    Observable<CMSListCategoryInformationResponse> cmsListCategoryInformation(@Body GeneralSignBody body);

    @POST("cms/cms_hyperlink_information")
    Observable<CMSHyperlinkInformationResponse> cmsHyperlinkInformation(@Body GeneralSignBody body);
}
