/*
 * Retrofit service with one POST to push/update_push_token. It sends a signed general body and
 * emits an empty-result response as an RxJava Observable.
 */
package com.ixvovo.mmrmpush.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushQuery {

  @POST("push/update_push_token")
  Observable<EmptyResultResponse> updatePushToken(@Body GeneralSignBody body);

}
