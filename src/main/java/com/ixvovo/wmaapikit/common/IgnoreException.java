package com.ixvovo.wmaapikit.common;

/**
 * Ends a request stream without any callback, e.g. after a token error has already been handled.
 */
public class IgnoreException extends RuntimeException {

    public IgnoreException() {
        super();
    }
}
