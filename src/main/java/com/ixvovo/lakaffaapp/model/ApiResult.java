package com.ixvovo.lakaffaapp.model;

public final class ApiResult<T> {

    private ApiError apiError;
    private T data;

    public ApiResult(T data) {
        this.data = data;
        this.apiError = null;
    }

    public ApiResult(ApiError apiError) {
        this.apiError = apiError;
        this.data = null;
    }

    public final boolean isSuccess() {
        return apiError == null;
    }

    public final ApiError getApiError() {
        return apiError;
    }

    public final void setApiError(ApiError apiError) {
        this.apiError = apiError;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }

}
