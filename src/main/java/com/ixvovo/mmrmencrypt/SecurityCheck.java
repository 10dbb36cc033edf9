/*
 * Bridges to a native library for three string operations: encrypting a request body, and
 * encrypting or decrypting parameters. Each takes a context, a ts string and the data;
 * BaseEncryptRelayResponse passes a params key as ts when it decrypts.
 */
package com.ixvovo.mmrmencrypt;

public abstract class SecurityCheck {
    public static native String encryptBody(Object context, String ts, String json);

    public static native String encryptParams(Object context, String ts, String token);

    public static native String decryptParams(Object context, String ts, String token);

    static {
        // Runs once, when the class initializes. If the library cannot be found, loading throws
        // UnsatisfiedLinkError and none of the native methods can be used.
        System.loadLibrary("security");
    }
}
