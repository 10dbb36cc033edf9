/*
 * Holds the outcome of an API call as either a data object or an ApiError; each constructor sets
 * one and nulls the other. isSuccess is true exactly when apiError is null, so calling setApiError
 * later turns a result into a failure.
 */
package com.ixvovo.lakaffaapp.model;

public final class ApiResult {

    private ApiError apiError;
    private Object data;

    public ApiResult(Object data) {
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

    public final Object getData() {
        return data;
    }

    public final void setData(Object data) {
        this.data = data;
    }

}
