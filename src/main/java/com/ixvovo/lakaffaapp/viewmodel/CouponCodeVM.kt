/*
 * Builds the data for a coupon code screen by pairing the member card key and value, fetched from
 * MemberRepository, with a coupon code the caller supplies. The three fields start as empty
 * strings, so a failed fetch still yields a CardInfoBean with an empty key and value. couponData
 * changes only in onAllLoadingDone, so setCouponCode must run before that hook for the code to
 * appear.
 */
package com.ixvovo.lakaffaapp.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.ixvovo.lakaffaapp.model.ApiResult
import com.ixvovo.lakaffaapp.model.RepositoryCallback
import com.ixvovo.lakaffaapp.model.local.CardInfoBean
import com.ixvovo.lakaffaapp.model.local.CouponCodeData
import member.repository.MemberRepository

class CouponCodeVM @JvmOverloads constructor(private val application: Application) :
    BaseViewModel(application) {
    private val couponData = MutableLiveData<CouponCodeData>()
    private var couponCode = ""
    private var cardKey = ""
    private var cardValue = ""

    override fun onAllLoadingDone() {
        val cardInfoBeans = ArrayList<CardInfoBean>()
        cardInfoBeans.add(CardInfoBean(cardKey, cardValue))
        val couponCodeData = CouponCodeData(cardInfoBeans, couponCode)
        couponData.value = couponCodeData
    }

    fun getCouponData(): MutableLiveData<CouponCodeData> {
        return couponData
    }


    fun loadMemberCardNo() {
        addLoadingTag(LOADING_MEMBER_CARD_NO)
        MemberRepository.fetchMemberCard(application,object :
            RepositoryCallback {
            override fun onComplete(apiResult: ApiResult) {
                if (apiResult.isSuccess()){
                    // A null bean on success also leaves empty strings, and the tag is removed on
                    // both paths so a failure does not leave it pending.
                    cardKey = (apiResult.getData() as CardInfoBean?)?.key ?: ""
                    cardValue = (apiResult.getData() as CardInfoBean?)?.value ?: ""
                }
                removeLoadingTag(LOADING_MEMBER_CARD_NO)
            }

        })

    }

    fun setCouponCode(couponCode: String) {
        this.couponCode = couponCode
    }

    companion object {
        private const val LOADING_MEMBER_CARD_NO = "getMemberCardNo"
    }
}
