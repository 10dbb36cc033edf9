/*
 * Declares the Retrofit endpoints for redeeming a reward, listing the user's rewards and fetching
 * one reward's detail. Each endpoint posts a signed body and emits the parsed response as an
 * RxJava Observable.
 */
package com.ixvovo.mmrmreward.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RewardQuery {
    @POST("reward/redeem")
    Observable<RewardRedeemResponse> rewardRedeem(@Body GeneralSignBody body);

    @POST("reward/my_reward_list")
    Observable<MyRewardListResponse> myRewardList(@Body GeneralSignBody body);

    @POST("reward/my_reward_detail")
    Observable<MyRewardDetailResponse> myRewardDetail(@Body GeneralSignBody body);
}
