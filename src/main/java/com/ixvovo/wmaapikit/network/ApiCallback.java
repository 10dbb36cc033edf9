package com.ixvovo.wmaapikit.network;

/**
 * The name some callers give RequestCallback; an ApiCallback is passed to ApiSubscriber like any
 * RequestCallback.
 */
public interface ApiCallback<T> extends RequestCallback<T> {
}
