/*
 * Loads the data behind the home screen: ads for the member's brands, up to five news items, the
 * member's point and coupon summary, and whether points are due to expire. News and brand details
 * meet in the MediatorLiveData newsInfoList. Each time either list changes, the news is rebuilt
 * with brand names and images, and any brand ids still unnamed are fetched and written back to
 * brandList, which triggers another rebuild. Every request adds a loading tag before starting and
 * removes it in its callback on both success and failure.
 */
package com.ixvovo.lakaffaapp.viewmodel

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.model.ApiResult
import com.ixvovo.lakaffaapp.model.RepositoryCallback
import com.ixvovo.lakaffaapp.model.local.MemberInfoData
import com.ixvovo.lakaffaapp.model.local.NewsInfoData
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean
import com.ixvovo.mmrmbase.model.local.LoginCheckData
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse
import config.AppConfigManager
import member.repository.MemberRepository
import stream.ListStream

class HomeVM @JvmOverloads constructor(private val application: Application) : BaseViewModel(application) {


    private val homeAd = MutableLiveData<Any>()
    private val memberInfo = MutableLiveData<MemberInfoData>()
    private val brandList = MutableLiveData<List<BrandInformationBean>>()
    /**
     * Rebuilt from brandList and newsList; it holds nothing until the news list is non-empty.
     */
    private val newsInfoList: MediatorLiveData<List<NewsInfoData>?>
    private val newsList = MutableLiveData<List<CMSSearchListItemBean>>()

    private val newsEmpty = MutableLiveData<Boolean>()
    private val pointExpired = MutableLiveData<Boolean>()

    fun getHomeAd(): MutableLiveData<Any> {
        return homeAd
    }

    fun getNewsEmpty(): MutableLiveData<Boolean> {
        return newsEmpty
    }

    fun getPointExpired(): MutableLiveData<Boolean> {
        return pointExpired
    }


    init {
        newsInfoList = MediatorLiveData()
        newsInfoList.addSource(brandList) { brandList ->
            onBrandListChanged(brandList)
        }
        newsInfoList.addSource(newsList) { newsList ->
            onNewsListChanged(newsList)
        }
    }

    /**
     * Returns early while the stored news list is null or empty. With no brands loaded, every item
     * is built with empty brand fields and its brand id is queued for lookup.
     */
    private fun onNewsListChanged(newsList: List<CMSSearchListItemBean>?) {
        if (this.newsList.value == null || this.newsList.value?.isEmpty()==true) {
            return
        }
        var brandList: List<BrandInformationBean>? = brandList.value
        if (brandList == null) {
            brandList = ArrayList()
        }
        newsInfoList.postValue(combineNewsAndBrand(brandList, newsList!!))
    }

    /**
     * Brand updates that arrive before any news are dropped here; the later news arrival picks
     * them up from brandList.value.
     */
    private fun onBrandListChanged(brandList: List<BrandInformationBean>) {
        if (this.newsList.value == null || this.newsList.value?.isEmpty()==true) {
            return
        }
        newsInfoList.postValue(combineNewsAndBrand(brandList, this.newsList.value!!))
    }

    fun getMemberInfo(): MutableLiveData<MemberInfoData> {
        return memberInfo
    }

    fun getNewsInfo(): MediatorLiveData<List<NewsInfoData>?> {
        return newsInfoList
    }

    /**
     * Returns one NewsInfoData per news item in the same order, then requests details for brands
     * not found. Example: news for brands 3, 7 and 7 with only brand 3 loaded gives three entries,
     * the two for brand 7 with empty brand url and name, and a single lookup for id 7, since the
     * map keys collapse repeats.
     */
    private fun combineNewsAndBrand(
        brandList: List<BrandInformationBean>,
        newsList: List<CMSSearchListItemBean>
    ): ArrayList<NewsInfoData> {
        // brand ids of news items whose brand is not loaded yet
        val map: MutableMap<Int, Int> = HashMap()

        val newsInfoList = ArrayList<NewsInfoData>()
        for (cmsData: CMSSearchListItemBean in newsList) {
            var brandUrl = ""
            var brandName = ""

            // Takes the first brand whose id matches; without a match, both brand fields stay
            // empty.
            ListStream.of(brandList)
                .filter { brandInfoBean: BrandInformationBean ->
                    brandInfoBean.brand_id == cmsData.brand_id
                }.findFirst()
                .ifPresent { brandInfoBean: BrandInformationBean ->
                    brandUrl = brandInfoBean.feature_image_small.url
                    brandName = brandInfoBean.title
                }

            // Only a missing name marks the brand for lookup, so a loaded brand with an empty
            // title is requested again.
            if (TextUtils.isEmpty(brandName)) {
                map[cmsData.brand_id] = cmsData.brand_id
            }
            cmsData.brand_id
            val newsInfo = NewsInfoData(
                cmsData.feature_image.url,
                cmsData.title,
                cmsData.link_block,
                brandUrl,
                brandName
            )

            newsInfoList.add(newsInfo)
        }
        val brandIds = ArrayList(map.values)
        // This is the only place brandList gains entries, and each posted list causes another
        // combine; the cycle stops once a lookup returns no entries.
        requestBrandInformation(brandIds)

        return newsInfoList
    }

    private fun requestBrandInformation(brandIds: ArrayList<Int>) {

        // The ARouter path is a string resource whose id AppConfigManager maps from the key
        // provider_brand; the navigation result is cast to BaseBrandInfoProvider.
        val brandInfoProvider = ARouter.getInstance()
            .build(application.getString(AppConfigManager.getInstance().getStringResId(BASE_BRAND_INFO_PROVIDER)))
            .navigation() as BaseBrandInfoProvider
        addLoadingTag(LOADING_BRAND_INFORMATION)
        brandInfoProvider.getBrandInformation(brandIds) { dataMap ->
            val brandList = ArrayList(dataMap.values)
            // An empty answer posts nothing, so brandList and the news stay as they were.
            if (brandList.isNotEmpty()) {
                // Brands already loaded are kept; fetched details replace entries with the same id.
                this@HomeVM.brandList.value?.filterTo(brandList) { old ->
                    dataMap.values.none { it.brand_id == old.brand_id }
                }
                // Posted, not assigned: a cached answer comes back at once, inside the rebuild that
                // asked, and the rebuild with the names must be published after that one.
                this@HomeVM.brandList.postValue(brandList)
            }
            removeLoadingTag(LOADING_BRAND_INFORMATION)
        }

    }

    override fun onAllLoadingDone() {}

    /**
     * Starts the ad and news requests together; they run independently and neither waits on the
     * other.
     */
    fun loadHomeData() {
        requestHomeAdData()
        loadNewsList()
    }

    private fun requestHomeAdData() {
        addLoadingTag(LOADING_REQUEST_HOME_AD_DATA)
        MemberRepository.fetchSearchBrands(application,object :
            RepositoryCallback {
            override fun onComplete(apiResult: ApiResult) {
                if (apiResult.isSuccess()){
                    // Ads are fetched only while none are held, so a repeated loadHomeData keeps
                    // the existing ads; the data from fetchSearchBrands is taken as the brand id
                    // list for the ad search.
                    val currentHomeAd = homeAd.value as Collection<*>?
                    if (currentHomeAd == null || currentHomeAd.isEmpty()) {
                        (apiResult.getData() as List<Int>?)?.let { loadHomeAd(it) }
                    }
                } else {
                    // Failure posts an empty list so observers still get a value.
                    homeAd.postValue(ArrayList<Any>())
                }
                removeLoadingTag(LOADING_REQUEST_HOME_AD_DATA)
            }
        })

    }


    private fun loadHomeAd(brands: List<Int>) {
        addLoadingTag(LOADING_GET_HOME_AD)
        MemberRepository.searchCmsListItems(
            application,
            CMS_FEATURE_TABLE_HOME_AD,
            brands,
            null,
            object :
                RepositoryCallback {
                override fun onComplete(apiResult: ApiResult) {
                    if (apiResult.isSuccess()){
                        // Whatever the search returns is posted as is; failure posts an empty
                        // list.
                        homeAd.postValue(apiResult.getData())
                    } else {
                        homeAd.postValue(ArrayList<Any>())
                    }
                    removeLoadingTag(LOADING_GET_HOME_AD)
                }
            }

        )

    }

    private fun loadNewsList() {

        addLoadingTag(LOADING_SEARCH_CMS_SEARCH_LIST_ITEM)
        MemberRepository.searchCmsListItems(
            application,
            CMS_LIST_TABLE_NEWS,
            null,
            null,
            object :
                RepositoryCallback {
                override fun onComplete(apiResult: ApiResult) {
                    if (apiResult.isSuccess()){
                        // An empty result sets newsEmpty and leaves newsList unchanged; otherwise
                        // only the first five items are kept. A failed request posts an empty
                        // list, which onNewsListChanged ignores, so newsInfoList gets no value.
                        if ((apiResult.getData() as List<*>?)?.isEmpty() == true) {
                            newsEmpty.postValue(true)
                        } else {
                            val mNewsList = ListStream.of(apiResult.getData() as Iterable<CMSSearchListItemBean>?).limit(5)
                                .toList()
                            newsList.postValue(mNewsList)
                        }
                    } else {
                        newsList.postValue(ArrayList<CMSSearchListItemBean>())
                    }
                    removeLoadingTag(LOADING_SEARCH_CMS_SEARCH_LIST_ITEM)
                }
            }

        )

    }


    fun requestLoginCheck() {
        super.postLoginCheck(LoginCheckData(null, null, LOGIN_ACTIVITY_FLAGS))
    }

    fun loadMemberInfo() {
        addLoadingTag(LOADING_REQUEST_MEMBER_INFO)
        MemberRepository.fetchMemberSummary(application,object :
            RepositoryCallback {
            override fun onComplete(apiResult: ApiResult) {
                if (apiResult.isSuccess()){

                    // Only the first current_point entry is used. Without it, memberInfo is set to
                    // null and the expiry check is skipped; a missing coupon amount becomes an
                    // empty string.
                    val currentPoint = (apiResult.getData() as MemberSummaryResponse.Results?)?.point_summary?.current_point?.getOrNull(0)
                    val memberInfoData = currentPoint?.let {
                        MemberInfoData(
                            it.amount,
                            (apiResult.getData() as MemberSummaryResponse.Results?)?.coupon_summary?.valid_coupon_amount?.toString().orEmpty()
                        )
                    }
                    memberInfo.value = memberInfoData
                    if (currentPoint != null) {
                        requestPointDueToExpire(currentPoint.point_id)
                    }

                }
                removeLoadingTag(LOADING_REQUEST_MEMBER_INFO)
            }
        })

    }

    private fun requestPointDueToExpire(pointId: Int) {
        addLoadingTag(LOADING_POINT_DUE_TO_EXPIRE)
        MemberRepository.fetchPointsDueToExpire(application,pointId,object :
            RepositoryCallback {
            override fun onComplete(apiResult: ApiResult) {
                if (apiResult.isSuccess()){
                    // True only for a non-empty list; empty or null data gives false. Failure
                    // posts nothing, so the last value stays.
                    pointExpired.postValue( (apiResult.getData() as List<*>?)?.isEmpty() == false)
                }
                removeLoadingTag(LOADING_POINT_DUE_TO_EXPIRE)
            }
        })

    }

    companion object {
        /**
         * If the login activity is already in the task, the activities above it are closed and the
         * existing instance receives the intent rather than a new one being created.
         */
        private const val LOGIN_ACTIVITY_FLAGS = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        private const val BASE_BRAND_INFO_PROVIDER = "provider_brand"
        private const val CMS_FEATURE_TABLE_HOME_AD = "home_ad"
        private const val CMS_LIST_TABLE_NEWS = "news"
        private const val LOADING_SEARCH_CMS_SEARCH_LIST_ITEM = "search_cms_search_list_item"
        private const val LOADING_REQUEST_HOME_AD_DATA = "requestHomeAdData"
        private const val LOADING_GET_HOME_AD = "getHomedAd"
        private const val LOADING_BRAND_INFORMATION = "brand_information"
        private const val LOADING_REQUEST_MEMBER_INFO = "requestMemberInfo"
        private const val LOADING_POINT_DUE_TO_EXPIRE = "point_due_to_expire"
    }
}
