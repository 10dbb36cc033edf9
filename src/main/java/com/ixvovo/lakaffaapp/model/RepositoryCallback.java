/*
 * Receives the single ApiResult of a finished repository operation, whether it succeeded or
 * failed.
 */
package com.ixvovo.lakaffaapp.model;

public interface RepositoryCallback {
    void onComplete(ApiResult result);
}
