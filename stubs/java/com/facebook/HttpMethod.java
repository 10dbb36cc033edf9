// Stand-in for the Facebook SDK's com.facebook.HttpMethod (SDK not served).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
