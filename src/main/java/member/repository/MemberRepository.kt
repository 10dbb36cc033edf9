/*
 * Starts member, point, brand and CMS requests and turns each reply into a single
 * RepositoryCallback.onComplete call carrying an ApiResult. Most fetch methods build a request
 * body, wrap a per-request bridge class in an ApiSubscriber and hand both to an API singleton; the
 * summary fetch instead passes its listener straight to MemberReflectHelper. The bridges cast the
 * untyped success object to the expected response type and pass its data on, while failures become
 * an ApiError holding the network flag, code and message. Hooks such as onRequestDone and onStart
 * stay empty, so callers learn the outcome only through onComplete.
 */
package member.repository

import android.content.Context
import com.ixvovo.lakaffaapp.model.ApiError
import com.ixvovo.lakaffaapp.model.ApiResult
import com.ixvovo.lakaffaapp.model.RepositoryCallback
import com.ixvovo.lakaffaapp.model.local.CardInfoBean
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse
import com.ixvovo.mmrmcms.network.CMSAPI
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse
import com.ixvovo.mmrmmember.network.MemberAPI
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse
import com.ixvovo.wmaapikit.network.ApiSubscriber
import com.ixvovo.wmaapikit.network.RequestCallback
import api.BrandApi
import pointapi.PointInfoApiClient
import util.CollectionUtils
import api.ApiClient

/**
 * Repository layer. Wraps member, point, brand and CMS API calls and bridges their
 * callback interfaces into [RepositoryCallback] results.
 */
object MemberRepository {

    /* ----------------------------- member info APIs ----------------------------- */

    fun fetchMemberCard(context: Context?, callback: RepositoryCallback) {
        // The card request sends an empty GetMemberCardBody; MemberCardCallback reduces the reply
        // to a single CardInfoBean.
        MemberAPI.getInstance().getMemberCard(
            GetMemberCardBody(),
            ApiSubscriber(context, MemberCardCallback(callback))
        )
    }

    fun fetchMemberSummary(context: Context?, callback: RepositoryCallback) {
        // No body or ApiSubscriber is built here; the helper receives the context and the listener
        // bridge directly.
        MemberReflectHelper.getInstance().getMemberSummary(
            context,
            MemberSummaryCallback(callback)
        )
    }

    fun fetchMemberProfile(context: Context, callback: RepositoryCallback) {
        // The access token is read from MemberHelper for this context before the request starts.
        val body = GetMemberProfileBody(MemberHelper.getMemberAccessToken(context))
        ApiClient.getInstance().getMemberProfile(body, ApiSubscriber(context, MemberProfileCallback(callback)))
    }

    fun fetchPointsDueToExpire(context: Context, pointId: Int, callback: RepositoryCallback) {
        // The point id goes into Params, while the access token is passed beside Params in the
        // body.
        val params = PointDueToExpireBody.Params()
        params.setPoint_id(pointId)
        val body = PointDueToExpireBody(params, MemberHelper.getMemberAccessToken(context))
        PointInfoApiClient.getInstance().requestPointDueToExpire(body, ApiSubscriber(context, PointsDueCallback(callback)))
    }

    /* ----------------------------- search APIs ----------------------------- */

    fun fetchSearchBrands(context: Context?, callback: RepositoryCallback) {
        // Brand search sends a SearchBrandBody with no fields set by this method.
        BrandApi.getInstance().searchBrand(
            SearchBrandBody(),
            ApiSubscriber(context, BrandSearchCallback(callback))
        )
    }

    /**
     * @param type CMS item type.
     * @param brandIds optional.
     * @param categoryIds optional.
     */
    fun searchCmsListItems(
        context: Context?,
        type: String?,
        brandIds: List<Int>?,
        categoryIds: List<Int>?,
        callback: RepositoryCallback
    ) {
        // Type is always set, even when null, while the two id filters are added only when
        // present.
        val params = CMSSearchListItemBody.Params()
        params.setType(type)
        // Brand ids are set only when CollectionUtils.isEmpty reports the list as non-empty;
        // otherwise the field keeps its Params default.
        if (!CollectionUtils.isEmpty(brandIds)) {
            params.setBrand_ids(brandIds)
        }
        // Category ids follow the same rule on their own, so either filter can be sent without the
        // other.
        if (!CollectionUtils.isEmpty(categoryIds)) {
            params.setCms_list_category_ids(categoryIds)
        }
        val body = CMSSearchListItemBody(params)
        CMSAPI.getInstance().searchCMSListItem(
            body,
            ApiSubscriber(context, CmsSearchCallback(callback))
        )
    }

    /* ----------------------------- callback bridges ----------------------------- */

    internal class MemberCardCallback(private val callback: RepositoryCallback) : RequestCallback<Any?> {
        /**
         * The cast targets a nullable type, so a null success object reaches onCardResponse as
         * null instead of throwing; an object of another type still fails the cast.
         */
        override fun onRequestSuccess(o: Any?) {
            onCardResponse(o as GetMemberCardResponse?)
        }

        override fun onRequestFailure(isNetworkError: Boolean, code: String, failureMsg: String) {
            callback.onComplete(ApiResult(ApiError(isNetworkError, code, failureMsg)))
        }

        /**
         * Left empty, so completion adds no second onComplete call.
         */
        override fun onRequestDone(className: String) {}

        fun onCardResponse(response: GetMemberCardResponse?) {
            // Only the first card_info entry is used, its key becoming the name and its value the
            // code. If the response, data, code_info, the list or that entry is missing, or the
            // list is empty, both fall back to an empty string, so success always yields a
            // CardInfoBean; an empty list, for example, gives CardInfoBean("", "").
            val codeInfo = response?.data?.code_info
            val first = codeInfo?.card_info?.getOrNull(0)
            val name = first?.key ?: ""
            val code = first?.value ?: ""
            callback.onComplete(ApiResult(CardInfoBean(name, code)))
        }
    }

    internal class MemberSummaryCallback(private val callback: RepositoryCallback) :
        BaseMemberReflectHelper.GetMemberSummaryListener {
        /**
         * Only memberSummary.data is passed on, not the whole response.
         */
        override fun onSuccess(memberSummary: MemberSummaryResponse) {
            callback.onComplete(ApiResult(memberSummary.data))
        }

        override fun onFailure(isNetworkError: Boolean, code: String, msg: String) {
            callback.onComplete(ApiResult(ApiError(isNetworkError, code, msg)))
        }

        /**
         * onStart and onRequestDone stay empty; only success and failure reach the callback.
         */
        override fun onStart() {}

        override fun onRequestDone() {}
    }

    internal class MemberProfileCallback(private val callback: RepositoryCallback) :
        RequestCallback<Any?> {
        override fun onRequestSuccess(o: Any?) {
            // Unlike the card bridge, this cast is non-null, so a null success object throws
            // instead of reaching onProfileResponse.
            onProfileResponse(o as GetMemberProfileResponse)
        }

        override fun onRequestFailure(isNetworkError: Boolean, code: String, failureMsg: String) {
            callback.onComplete(ApiResult(ApiError(isNetworkError, code, failureMsg)))
        }

        override fun onRequestDone(className: String) {}

        fun onProfileResponse(response: GetMemberProfileResponse) {
            callback.onComplete(ApiResult(response.data))
        }
    }

    internal class PointsDueCallback(private val callback: RepositoryCallback) : RequestCallback<Any?> {
        override fun onRequestSuccess(o: Any?) {
            // Same non-null cast as the profile bridge; the point reply's data is passed on
            // unchanged.
            onPointsResponse(o as PointDueToExpireResponse)
        }

        override fun onRequestFailure(isNetworkError: Boolean, code: String, failureMsg: String) {
            callback.onComplete(ApiResult(ApiError(isNetworkError, code, failureMsg)))
        }

        override fun onRequestDone(className: String) {}

        fun onPointsResponse(response: PointDueToExpireResponse) {
            callback.onComplete(ApiResult(response.data))
        }
    }

    internal class BrandSearchCallback(private val callback: RepositoryCallback) : RequestCallback<Any?> {
        override fun onRequestSuccess(o: Any?) {
            onBrandsResponse(o as SearchBrandResponse)
        }

        override fun onRequestFailure(isNetworkError: Boolean, code: String, failureMsg: String) {
            callback.onComplete(ApiResult(ApiError(isNetworkError, code, failureMsg)))
        }

        override fun onRequestDone(className: String) {}

        fun onBrandsResponse(response: SearchBrandResponse) {
            // Holding data as List<*> requires it to be non-null; its elements go to ApiResult
            // unchanged.
            val data: List<*> = response.data
            callback.onComplete(ApiResult(data))
        }
    }

    internal class CmsSearchCallback(private val callback: RepositoryCallback) : RequestCallback<Any?> {
        override fun onRequestSuccess(o: Any?) {
            // The CMS reply goes through the same non-null cast, and its data reaches the callback
            // unchanged.
            onCmsSearchResponse(o as CMSSearchListItemResponse)
        }

        override fun onRequestFailure(isNetworkError: Boolean, code: String, failureMsg: String) {
            callback.onComplete(ApiResult(ApiError(isNetworkError, code, failureMsg)))
        }

        override fun onRequestDone(className: String) {}

        fun onCmsSearchResponse(response: CMSSearchListItemResponse) {
            callback.onComplete(ApiResult(response.data))
        }
    }
}
