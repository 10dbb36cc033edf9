package com.ixvovo.lakaffaapp.model;

public interface RepositoryCallback<T> {
    void onComplete(ApiResult<T> result);
}
