package com.ixvovo.mmrmpush.network;

import P6.l_2;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushQuery {

  /**
   * The path is relative; Retrofit resolves it against the client's base URL.
   */
  @POST("push/update_push_token")
  l_2<EmptyResultResponse> updatePushToken(@Body GeneralSignBody body);

}
